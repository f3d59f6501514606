/*
 * Builds the main-menu group. It fetches its textures from the owning GameScene, adds five
 * MainMenuButton children with kinds 0 to 4, and draws ropes, buttons and text labels over the
 * background. The music and sound flags come from stored preferences at construction and on every
 * update. MainMenuButton flips them on click, and draw shows the matching on or off label. update
 * fetches every texture again, but the buttons keep the quads that were passed to their
 * constructors.
 */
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
   /**
    * Label and button quads fetched from the scene by fixed sprite ids. update replaces all of
    * them; the constructor fills only those still null.
    */
   public BufferedQuad soundOnLabel;
   public BufferedQuad soundOffLabel;
   public BufferedQuad musicOffLabel;
   public BufferedQuad musicOnLabel;
   public BufferedQuad buttonUp;
   public BufferedQuad buttonDown;
   public BufferedQuad rope;
   public BufferedQuad musicButtonDown;
   public BufferedQuad musicButtonUp;
   public BufferedQuad playLabel;
   public BufferedQuad helpLabel;
   public BufferedQuad moreLabel;
   /**
    * The scene's activity, used only to read and write the stored music and sound flags.
    */
   public final Context context;
   /**
    * Local copies of the stored flags. MainMenuButton flips them on click, update reloads them,
    * and draw picks the on or off label from them.
    */
   public boolean soundEnabled;
   public boolean musicEnabled;

   public MainMenuScreen(GameScene scene) {
      super(scene, 0.0F, 0.0F);
      this.context = scene.activity;
      // Both flags start from stored preferences, not from the activity's fields.
      this.musicEnabled = GridMath.isMusicEnabled(this.context);
      this.soundEnabled = GridMath.isSoundEnabled(this.context);
      // Every field here starts null in a new instance, so each check loads its sprite once per
      // constructor call.
      if (this.background == null) {
         this.background = this.game.getSprite(78, false);
      }

      if (this.musicButtonDown == null) {
         this.musicButtonDown = this.game.getSprite(80, false);
      }

      if (this.musicButtonUp == null) {
         this.musicButtonUp = this.game.getSprite(81, false);
      }

      if (this.buttonUp == null) {
         this.buttonUp = this.game.getSprite(82, false);
      }

      if (this.buttonDown == null) {
         this.buttonDown = this.game.getSprite(79, false);
      }

      if (this.musicOffLabel == null) {
         this.musicOffLabel = this.game.getSprite(85, false);
      }

      if (this.musicOnLabel == null) {
         this.musicOnLabel = this.game.getSprite(86, false);
      }

      if (this.soundOffLabel == null) {
         this.soundOffLabel = this.game.getSprite(89, false);
      }

      if (this.soundOnLabel == null) {
         this.soundOnLabel = this.game.getSprite(90, false);
      }

      if (this.rope == null) {
         this.rope = this.game.getSprite(88, false);
      }

      if (this.playLabel == null) {
         this.playLabel = this.game.getSprite(87, false);
      }

      if (this.helpLabel == null) {
         this.helpLabel = this.game.getSprite(83, false);
      }

      if (this.moreLabel == null) {
         this.moreLabel = this.game.getSprite(84, false);
      }

      // Buttons 0–2 use the plain button sprites and 3–4 the music button sprites.
      this.children.add(new MainMenuButton(this, this.buttonUp, this.buttonDown, 0));
      this.children.add(new MainMenuButton(this, this.buttonUp, this.buttonDown, 1));
      this.children.add(new MainMenuButton(this, this.buttonUp, this.buttonDown, 2));
      this.children.add(new MainMenuButton(this, this.musicButtonUp, this.musicButtonDown, 3));
      this.children.add(new MainMenuButton(this, this.musicButtonUp, this.musicButtonDown, 4));
   }

   @Override
   public final void update() {
      Context context = this.context;
      // The flags are reloaded from preferences, so a change saved elsewhere shows on the next
      // draw.
      this.musicEnabled = GridMath.isMusicEnabled(context);
      this.soundEnabled = GridMath.isSoundEnabled(context);
      GameScene scene = this.game;
      this.background = scene.getSprite(78, false);
      this.musicButtonDown = scene.getSprite(80, false);
      this.musicButtonUp = scene.getSprite(81, false);
      this.buttonUp = scene.getSprite(82, false);
      this.buttonDown = scene.getSprite(79, false);
      this.musicOffLabel = scene.getSprite(85, false);
      this.musicOnLabel = scene.getSprite(86, false);
      this.soundOffLabel = scene.getSprite(89, false);
      this.soundOnLabel = scene.getSprite(90, false);
      this.rope = scene.getSprite(88, false);
      this.playLabel = scene.getSprite(87, false);
      this.helpLabel = scene.getSprite(83, false);
      this.moreLabel = scene.getSprite(84, false);
   }

   @Override
   public final void draw(SpriteBatch batch) {
      super.draw(batch);
      // The ropes go down before the buttons so the buttons draw on top.
      batch.draw(this.rope, 560.0F, 255.0F);
      batch.draw(this.rope, 720.0F, 255.0F);

      // Each child is cast to Button, so only Button children may be added to this group.
      for(int i = 0; i < this.children.size(); ++i) {
         Button button = (Button)this.children.get(i);
         button.draw(batch);
      }

      // Each text label is offset from its button at x 510: play (585, 200) sits 75 right and 10
      // down of button 0 at (510, 190).
      batch.draw(this.playLabel, 585.0F, 200.0F);
      batch.draw(this.helpLabel, 595.0F, 289.0F);
      batch.draw(this.moreLabel, 592.0F, 371.0F);
      BufferedQuad label;
      if (this.musicEnabled) {
         label = this.musicOnLabel;
      } else {
         label = this.musicOffLabel;
      }

      // The music label sits 19 right and 14 down of button 3 at (38, 0).
      batch.draw(label, 57.0F, 14.0F);
      if (this.soundEnabled) {
         label = this.soundOnLabel;
      } else {
         label = this.soundOffLabel;
      }

      // The sound label keeps the same 19 and 14 offset from button 4 at (114, 0).
      batch.draw(label, 133.0F, 14.0F);
   }
}
