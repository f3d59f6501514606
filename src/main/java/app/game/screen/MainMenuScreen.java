package app.game.screen;

import android.content.Context;

import util.GridMath;

import app.duck.scene.Button;
import app.duck.scene.GameScene;
import graphics.SpriteBatch;
import sprite.BufferedQuad;

/**
 * The main menu (scene 1): play, help and more buttons, and the music and sound switches. Textures
 * are per instance, and update() reloads them on every call.
 */
public final class MainMenuScreen extends WidgetGroup {
   public BufferedQuad soundOffLabel;
   public BufferedQuad soundOnLabel;
   public BufferedQuad musicOnLabel;
   public BufferedQuad musicOffLabel;
   public BufferedQuad soundOffTexture;
   public BufferedQuad soundOnTexture;
   public BufferedQuad toggleBackground;
   public BufferedQuad musicOffTexture;
   public BufferedQuad musicOnTexture;
   public BufferedQuad titleTexture;
   public BufferedQuad backButtonTexture;
   public BufferedQuad resetButtonTexture;
   public final Context context;
   public boolean soundEnabled;
   public boolean musicEnabled;

   public MainMenuScreen(GameScene scene) {
      super(scene, 0.0F, 0.0F);
      this.context = scene.activity;
      // Both flags start from stored preferences, not from the activity's fields.
      this.musicEnabled = GridMath.isMusicEnabled(this.context);
      this.soundEnabled = GridMath.isSoundEnabled(this.context);
      if (this.background == null) {
         this.background = this.game.getSprite(78, false);
      }

      if (this.musicOffTexture == null) {
         this.musicOffTexture = this.game.getSprite(80, false);
      }

      if (this.musicOnTexture == null) {
         this.musicOnTexture = this.game.getSprite(81, false);
      }

      if (this.soundOffTexture == null) {
         this.soundOffTexture = this.game.getSprite(82, false);
      }

      if (this.soundOnTexture == null) {
         this.soundOnTexture = this.game.getSprite(79, false);
      }

      if (this.musicOnLabel == null) {
         this.musicOnLabel = this.game.getSprite(85, false);
      }

      if (this.musicOffLabel == null) {
         this.musicOffLabel = this.game.getSprite(86, false);
      }

      if (this.soundOnLabel == null) {
         this.soundOnLabel = this.game.getSprite(89, false);
      }

      if (this.soundOffLabel == null) {
         this.soundOffLabel = this.game.getSprite(90, false);
      }

      if (this.toggleBackground == null) {
         this.toggleBackground = this.game.getSprite(88, false);
      }

      if (this.titleTexture == null) {
         this.titleTexture = this.game.getSprite(87, false);
      }

      if (this.backButtonTexture == null) {
         this.backButtonTexture = this.game.getSprite(83, false);
      }

      if (this.resetButtonTexture == null) {
         this.resetButtonTexture = this.game.getSprite(84, false);
      }

      // Buttons 0–2 use the sound textures and 3–4 the music textures.
      this.children.add(new MainMenuButton(this, this.soundOffTexture, this.soundOnTexture, 0));
      this.children.add(new MainMenuButton(this, this.soundOffTexture, this.soundOnTexture, 1));
      this.children.add(new MainMenuButton(this, this.soundOffTexture, this.soundOnTexture, 2));
      this.children.add(new MainMenuButton(this, this.musicOnTexture, this.musicOffTexture, 3));
      this.children.add(new MainMenuButton(this, this.musicOnTexture, this.musicOffTexture, 4));
   }

   @Override
   public final void update() {
      Context context = this.context;
      this.musicEnabled = GridMath.isMusicEnabled(context);
      this.soundEnabled = GridMath.isSoundEnabled(context);
      GameScene scene = this.game;
      this.background = scene.getSprite(78, false);
      this.musicOffTexture = scene.getSprite(80, false);
      this.musicOnTexture = scene.getSprite(81, false);
      this.soundOffTexture = scene.getSprite(82, false);
      this.soundOnTexture = scene.getSprite(79, false);
      this.musicOnLabel = scene.getSprite(85, false);
      this.musicOffLabel = scene.getSprite(86, false);
      this.soundOnLabel = scene.getSprite(89, false);
      this.soundOffLabel = scene.getSprite(90, false);
      this.toggleBackground = scene.getSprite(88, false);
      this.titleTexture = scene.getSprite(87, false);
      this.backButtonTexture = scene.getSprite(83, false);
      this.resetButtonTexture = scene.getSprite(84, false);
   }

   @Override
   public final void draw(SpriteBatch batch) {
      super.draw(batch);
      // Toggle backgrounds go down before the buttons so the buttons draw on top.
      batch.draw(this.toggleBackground, 560.0F, 255.0F);
      batch.draw(this.toggleBackground, 720.0F, 255.0F);

      for(int i = 0; i < this.children.size(); ++i) {
         Button button = (Button)this.children.get(i);
         button.draw(batch);
      }

      batch.draw(this.titleTexture, 585.0F, 200.0F);
      batch.draw(this.backButtonTexture, 595.0F, 289.0F);
      batch.draw(this.resetButtonTexture, 592.0F, 371.0F);
      BufferedQuad label;
      // The label is inverted: the "off" label shows while music is enabled.
      if (this.musicEnabled) {
         label = this.musicOffLabel;
      } else {
         label = this.musicOnLabel;
      }

      batch.draw(label, 57.0F, 14.0F);
      // Same inversion for sound: the "off" label shows while sound is enabled.
      if (this.soundEnabled) {
         label = this.soundOffLabel;
      } else {
         label = this.soundOnLabel;
      }

      batch.draw(label, 133.0F, 14.0F);
   }
}
