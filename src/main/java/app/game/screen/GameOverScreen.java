package app.game.screen;

import javax.microedition.khronos.opengles.GL10;

import app.ads.AdManager;
import app.duck.scene.Button;
import app.duck.scene.GameScene;
import app.duck.scene.TextureManager;
import app.texture.Texture;
import graphics.SpriteBatch;
import sprite.BaseSprite;
import sprite.BufferedQuad;
import sprite.ScalableSprite;
import sprite.TiledSprite;
import app.ui.UiRunnable;

/**
 * End-of-level panel. Textures are static, loaded on the first construction and shared by every
 * later instance.
 */
public final class GameOverScreen extends WidgetGroup {
   public static BufferedQuad buttonDownTexture;
   public static BufferedQuad buttonUpTexture;
   public static BufferedQuad coinsLabelTexture;
   public static BufferedQuad coinsLabelEmptyTexture;
   public static BufferedQuad menuButtonTexture;
   public static BufferedQuad retryButtonTexture;
   public static BufferedQuad starsTextureActive;
   public static BufferedQuad starsTextureInactive;
   public static BufferedQuad starTexture;
   public static BufferedQuad starsTextureEmpty;
   public static BufferedQuad panelTexture;
   public static BufferedQuad titleTexture;
   public static BufferedQuad dimTexture;
   public int scoreValue;
   public int coinCountValue;
   public final GameScene game2;
   public final TextureManager textureSource;
   public final StringBuilder numberBuffer = new StringBuilder();
   public int bestScoreValue;
   public int bonusValue;
   public final TiledSprite timeRenderer;
   public final TiledSprite coinRenderer;
   public final TiledSprite bestRenderer;
   public final int[] digitBuffer = new int[10];
   public final TiledSprite scoreRenderer;
   public final TiledSprite bonusRenderer;
   public int rowOffset;
   public boolean hasStars;
   public int timeValue;

   public GameOverScreen(GameScene scene) {
      super(scene, 118.0F, 60.0F);
      this.game2 = scene;
      if (dimTexture == null) {
         dimTexture = GameScene.instance.getSprite(62, false);
      }

      // Set on every construction, even when the shared quad already existed.
      dimTexture.alpha = 0.5F;
      if (this.background == null) {
         this.background = GameScene.instance.getSprite(66, false);
      }

      if (titleTexture == null) {
         titleTexture = GameScene.instance.getSprite(71, false);
      }

      if (panelTexture == null) {
         panelTexture = GameScene.instance.getSprite(67, false);
      }

      if (buttonDownTexture == null) {
         buttonDownTexture = this.game.getSprite(69, false);
      }

      if (buttonUpTexture == null) {
         buttonUpTexture = this.game.getSprite(68, false);
      }

      if (coinsLabelEmptyTexture == null) {
         coinsLabelEmptyTexture = this.game.getSprite(72, false);
      }

      if (coinsLabelTexture == null) {
         coinsLabelTexture = this.game.getSprite(71, false);
      }

      if (menuButtonTexture == null) {
         menuButtonTexture = this.game.getSprite(182, false);
      }

      if (starsTextureEmpty == null) {
         starsTextureEmpty = this.game.getSprite(183, false);
      }

      if (retryButtonTexture == null) {
         retryButtonTexture = this.game.getSprite(73, false);
      }

      if (starsTextureActive == null) {
         starsTextureActive = this.game.getSprite(74, false);
      }

      if (starsTextureInactive == null) {
         starsTextureInactive = this.game.getSprite(75, false);
      }

      if (starTexture == null) {
         starTexture = this.game.getSprite(76, false);
      }

      // Button actions 0, 1 and 2 pick the positions and click behaviour in MenuButton.
      MenuButton nextButton = new MenuButton(this, buttonDownTexture, buttonUpTexture, 0);
      this.children.add(nextButton);
      MenuButton menuButton = new MenuButton(this, buttonDownTexture, buttonUpTexture, 1);
      this.children.add(menuButton);
      Button extraButton = new MenuButton(this, buttonDownTexture, buttonUpTexture, 2);
      extraButton.active = true;
      this.children.add(extraButton);
      this.textureSource = scene.resources;
      Texture texture = this.textureSource.getSprite(77);
      BaseSprite sprite = new ScalableSprite(texture);
      // The sheet holds ten digit cells side by side, so one cell is a tenth of the width. E.g. a
      // 300-wide sheet gives 30-wide cells.
      this.scoreRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
      texture = this.textureSource.getSprite(70);
      sprite = new ScalableSprite(texture);
      this.coinRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
      // The coin and best renderers share texture 70. The time and bonus renderers share texture
      // 184.
      this.bestRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
      texture = this.textureSource.getSprite(184);
      sprite = new ScalableSprite(texture);
      this.timeRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
      this.bonusRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
   }

   /**
    * Replaces buffer's contents with v in decimal. Zero and negatives both give "0". Digits are
    * inserted at the front: 305 builds "5", "05", "305".
    */
   public static void formatInt(int v, StringBuilder buffer) {
      int currentInt = v;
      buffer.delete(0, buffer.length());
      if (currentInt <= 0) {
         buffer.insert(0, '0');
      } else {
         while (currentInt > 0) {
            int digit = currentInt % 10;
            currentInt /= 10;
            buffer.insert(0, (char)(digit + 48));
         }

      }
   }

   @Override
   public final void update() {
      // Copies the scene counters into the fields draw() shows. A non-zero lives count turns the
      // stars on and uses the kill coins. Otherwise the kill count is used.
      int value = this.game2.level;
      this.timeValue = value;
      value = this.game2.lives;
      this.coinCountValue = value;
      if (this.coinCountValue != 0) {
         value = this.game2.killCoins;
         this.rowOffset = value;
         this.hasStars = true;
      } else {
         value = this.game2.killCount;
         this.rowOffset = value;
         this.hasStars = false;
      }

      value = this.coinCountValue;
      int level = this.timeValue;
      // E.g. lives 3 at level 5 gives 3 * (5*2 + 14) = 72. The best value then adds rowOffset.
      this.scoreValue = value * (level * 2 + 14);
      this.bestScoreValue = this.scoreValue + this.rowOffset;
      // Android views may only be touched on the main thread, so this work is posted there.
      AdManager.currentActivity.runOnUiThread(new UiRunnable(1));
      this.bonusValue = this.game2.killCount;
   }

   @Override
   public final void draw(SpriteBatch batch) {
      // Dim layer first, so the panel and its widgets draw over it.
      batch.draw(dimTexture, 0.0F, 0.0F);
      super.draw(batch);
      int i;
      BufferedQuad starsTexture;
      if (this.hasStars) {
         batch.draw(coinsLabelTexture, 220.0F, 2.0F);

         // One star per life, 80 px apart from x=200.
         for(i = 0; i < this.coinCountValue; ++i) {
            batch.draw(starTexture, (float)(200 + i * 80), 110.0F);
         }

         starsTexture = starsTextureActive;
      } else {
         batch.draw(coinsLabelEmptyTexture, 220.0F, 5.0F);
         starsTexture = starsTextureEmpty;
      }

      batch.draw(starsTexture, 538.0F, 335.0F);
      batch.draw(panelTexture, 652.0F, 352.0F);
      batch.draw(menuButtonTexture, 164.0F, 335.0F);
      batch.draw(retryButtonTexture, 351.0F, 350.0F);
      StringBuilder buffer = this.numberBuffer;
      formatInt(this.timeValue, buffer);

      // digitBuffer has 10 slots, enough for any non-negative int (2147483647 has 10 digits).
      for(i = 0; i < buffer.length(); ++i) {
         this.digitBuffer[i] = buffer.charAt(i) - 48;
      }

      TiledSprite renderer = this.scoreRenderer;
      renderer.posX = 420.0F;
      renderer.posY = -72.0F;
      renderer.setFrameIndices(this.digitBuffer, buffer.length());
      renderer.draw((GL10)batch.gl, this.textureSource);
      // numberBuffer and digitBuffer are shared, so each number must be drawn before the next
      // formatInt overwrites them.
      formatInt(this.rowOffset, buffer);

      for(i = 0; i < buffer.length(); ++i) {
         this.digitBuffer[i] = buffer.charAt(i) - 48;
      }

      renderer = this.timeRenderer;
      renderer.posX = 550.0F;
      renderer.posY = -200.0F;
      renderer.setFrameIndices(this.digitBuffer, buffer.length());
      renderer.draw((GL10)batch.gl, this.textureSource);
      formatInt(this.scoreValue, buffer);

      for(i = 0; i < buffer.length(); ++i) {
         this.digitBuffer[i] = buffer.charAt(i) - 48;
      }

      renderer = this.bonusRenderer;
      renderer.posX = 550.0F;
      renderer.posY = -145.0F;
      renderer.setFrameIndices(this.digitBuffer, buffer.length());
      renderer.draw((GL10)batch.gl, this.textureSource);
      formatInt(this.bestScoreValue, buffer);

      for(i = 0; i < buffer.length(); ++i) {
         this.digitBuffer[i] = buffer.charAt(i) - 48;
      }

      renderer = this.coinRenderer;
      renderer.posX = 530.0F;
      renderer.posY = -270.0F;
      renderer.setFrameIndices(this.digitBuffer, buffer.length());
      renderer.draw((GL10)batch.gl, this.textureSource);
      formatInt(this.bonusValue, buffer);

      for(i = 0; i < buffer.length(); ++i) {
         this.digitBuffer[i] = buffer.charAt(i) - 48;
      }

      renderer = this.bestRenderer;
      renderer.posX = 310.0F;
      renderer.posY = -197.0F;
      renderer.setFrameIndices(this.digitBuffer, buffer.length());
      renderer.draw((GL10)batch.gl, this.textureSource);
   }
}
