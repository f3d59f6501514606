/*
 * Shows the end-of-level panel. update copies level, lives and counters from the owning game scene
 * and derives the life bonus and the total. draw dims the screen and draws the panel with its
 * buttons, a win or loss banner with one pumpkin per remaining life, and five numbers as
 * digit-strip sprites. Textures live in static fields, so each is fetched once and shared by every
 * instance. The three MenuButton children read levelWon when clicked, so update must run before a
 * click or a draw relies on the result.
 */
package app.game.screen;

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

public final class GameOverScreen extends WidgetGroup {
   public static BufferedQuad buttonUpTexture;
   public static BufferedQuad buttonDownTexture;
   public static BufferedQuad congratsTexture;
   public static BufferedQuad gameOverTexture;
   public static BufferedQuad menuButtonTexture;
   public static BufferedQuad moreTexture;
   public static BufferedQuad nextTexture;
   public static BufferedQuad noneTexture;
   public static BufferedQuad pumpkinTexture;
   public static BufferedQuad retryTexture;
   public static BufferedQuad bulletTexture;
   public static BufferedQuad titleTexture;
   public static BufferedQuad dimTexture;
   public int lifeBonus;
   public int livesValue;
   public final TextureManager textureSource;
   /**
    * numberBuffer and digitBuffer are scratch space reused for every number drawn. Each number is
    * formatted, converted and drawn before the next one overwrites them.
    */
   public final StringBuilder numberBuffer = new StringBuilder();
   public int totalValue;
   public int killValue;
   public final TiledSprite earnedRenderer;
   public final TiledSprite totalRenderer;
   public final TiledSprite killRenderer;
   /**
    * Ten slots hold the longest positive int, whose decimal form has ten digits.
    */
   public final int[] digitBuffer = new int[10];
   public final TiledSprite levelRenderer;
   public final TiledSprite lifeBonusRenderer;
   public int earnedCoins;
   public boolean levelWon;
   public int levelValue;

   /**
    * Each static texture is loaded only while it is still null, so a later screen reuses the first
    * one's quads. The dim quad's alpha is set to half on every construction.
    */
   public GameOverScreen(GameScene scene) {
      super(scene, 118.0F, 60.0F);
      if (dimTexture == null) {
         dimTexture = GameScene.instance.getSprite(62, false);
      }

      dimTexture.alpha = 0.5F;
      if (this.background == null) {
         this.background = GameScene.instance.getSprite(66, false);
      }

      if (titleTexture == null) {
         titleTexture = GameScene.instance.getSprite(71, false);
      }

      if (bulletTexture == null) {
         bulletTexture = GameScene.instance.getSprite(67, false);
      }

      if (buttonUpTexture == null) {
         buttonUpTexture = this.game.getSprite(69, false);
      }

      if (buttonDownTexture == null) {
         buttonDownTexture = this.game.getSprite(68, false);
      }

      if (gameOverTexture == null) {
         gameOverTexture = this.game.getSprite(72, false);
      }

      if (congratsTexture == null) {
         congratsTexture = this.game.getSprite(71, false);
      }

      if (menuButtonTexture == null) {
         menuButtonTexture = this.game.getSprite(182, false);
      }

      if (retryTexture == null) {
         retryTexture = this.game.getSprite(183, false);
      }

      if (moreTexture == null) {
         moreTexture = this.game.getSprite(73, false);
      }

      if (nextTexture == null) {
         nextTexture = this.game.getSprite(74, false);
      }

      if (noneTexture == null) {
         noneTexture = this.game.getSprite(75, false);
      }

      if (pumpkinTexture == null) {
         pumpkinTexture = this.game.getSprite(76, false);
      }

      // Action types 0, 1 and 2 choose each button's place and its click behaviour in MenuButton.
      MenuButton nextButton = new MenuButton(this, buttonUpTexture, buttonDownTexture, 0);
      this.children.add(nextButton);
      MenuButton menuButton = new MenuButton(this, buttonUpTexture, buttonDownTexture, 1);
      this.children.add(menuButton);
      Button extraButton = new MenuButton(this, buttonUpTexture, buttonDownTexture, 2);
      extraButton.active = true;
      this.children.add(extraButton);
      this.textureSource = scene.resources;
      Texture texture = this.textureSource.getSprite(77);
      BaseSprite sprite = new ScalableSprite(texture);
      // The digit image holds ten equal frames side by side, so its width divided by ten is one
      // digit's width, and digit value d is used as frame d.
      this.levelRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
      texture = this.textureSource.getSprite(70);
      sprite = new ScalableSprite(texture);
      this.totalRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
      // The total and kill renderers share texture 70. The earned and life-bonus renderers share
      // texture 184.
      this.killRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
      texture = this.textureSource.getSprite(184);
      sprite = new ScalableSprite(texture);
      this.earnedRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
      this.lifeBonusRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
   }

   /**
    * Clears buffer, then writes v in decimal by inserting each lowest digit at the front, so the
    * result reads most significant first. For example, 72 inserts 2 and then 7, giving 72. Zero
    * and every negative value give 0.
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
            buffer.insert(0, (char)(digit + '0'));
         }

      }
   }

   @Override
   public final void update() {
      // Copies the scene counters into the fields draw() shows. A non-zero lives count wins the
      // level and uses the kill coins. Otherwise the kill count is used.
      int value = this.game.level;
      this.levelValue = value;
      value = this.game.lives;
      this.livesValue = value;
      if (this.livesValue != 0) {
         value = this.game.killCoins;
         this.earnedCoins = value;
         this.levelWon = true;
      } else {
         value = this.game.killCount;
         this.earnedCoins = value;
         this.levelWon = false;
      }

      value = this.livesValue;
      int level = this.levelValue;
      // E.g. lives 3 at level 5 gives 3 * (5*2 + 14) = 72. The total then adds earnedCoins.
      this.lifeBonus = value * (level * 2 + 14);
      // When the level is lost, lives is 0, so lifeBonus is 0 and the total equals the kill count.
      this.totalValue = this.lifeBonus + this.earnedCoins;
      // The runnable is posted to the activity's UI thread through runOnUiThread, so it runs there
      // later, not inside update.
      AdManager.currentActivity.runOnUiThread(new UiRunnable(1));
      // killValue is the kill count whether the level was won or lost; only earnedCoins switches
      // source.
      this.killValue = this.game.killCount;
   }

   @Override
   public final void draw(SpriteBatch batch) {
      // The half-transparent dim quad goes first so the panel and everything after it draw over
      // the darkened scene.
      batch.draw(dimTexture, 0.0F, 0.0F);
      super.draw(batch);
      int i;
      BufferedQuad nextOrRetryTexture;
      if (this.levelWon) {
         batch.draw(congratsTexture, 220.0F, 2.0F);

         // One pumpkin per life, 80 px apart from x=200.
         for(i = 0; i < this.livesValue; ++i) {
            batch.draw(pumpkinTexture, (float)(200 + i * 80), 110.0F);
         }

         // A win shows the next label on the right button and a loss shows the retry label. This
         // matches MenuButton type 0, which moves on after a win and restarts after a loss.
         nextOrRetryTexture = nextTexture;
      } else {
         batch.draw(gameOverTexture, 220.0F, 5.0F);
         nextOrRetryTexture = retryTexture;
      }

      batch.draw(nextOrRetryTexture, 538.0F, 335.0F);
      batch.draw(bulletTexture, 652.0F, 352.0F);
      batch.draw(menuButtonTexture, 164.0F, 335.0F);
      batch.draw(moreTexture, 351.0F, 350.0F);
      StringBuilder buffer = this.numberBuffer;
      formatInt(this.levelValue, buffer);

      // Turns each character into its digit value 0 to 9 so it can serve as a frame index.
      for(i = 0; i < buffer.length(); ++i) {
         this.digitBuffer[i] = buffer.charAt(i) - '0';
      }

      TiledSprite renderer = this.levelRenderer;
      renderer.posX = 420.0F;
      renderer.posY = -72.0F;
      // Only the first buffer.length() entries are used, so digits left over from a longer earlier
      // number are ignored.
      renderer.setFrameIndices(this.digitBuffer, buffer.length());
      renderer.draw(batch.gl, this.textureSource);
      // Each of the five numbers repeats the same steps (format, convert, position, draw) with its
      // own renderer and place.
      formatInt(this.earnedCoins, buffer);

      for(i = 0; i < buffer.length(); ++i) {
         this.digitBuffer[i] = buffer.charAt(i) - '0';
      }

      renderer = this.earnedRenderer;
      renderer.posX = 550.0F;
      renderer.posY = -200.0F;
      renderer.setFrameIndices(this.digitBuffer, buffer.length());
      renderer.draw(batch.gl, this.textureSource);
      formatInt(this.lifeBonus, buffer);

      for(i = 0; i < buffer.length(); ++i) {
         this.digitBuffer[i] = buffer.charAt(i) - '0';
      }

      renderer = this.lifeBonusRenderer;
      renderer.posX = 550.0F;
      renderer.posY = -145.0F;
      renderer.setFrameIndices(this.digitBuffer, buffer.length());
      renderer.draw(batch.gl, this.textureSource);
      formatInt(this.totalValue, buffer);

      for(i = 0; i < buffer.length(); ++i) {
         this.digitBuffer[i] = buffer.charAt(i) - '0';
      }

      renderer = this.totalRenderer;
      renderer.posX = 530.0F;
      renderer.posY = -270.0F;
      renderer.setFrameIndices(this.digitBuffer, buffer.length());
      renderer.draw(batch.gl, this.textureSource);
      formatInt(this.killValue, buffer);

      for(i = 0; i < buffer.length(); ++i) {
         this.digitBuffer[i] = buffer.charAt(i) - '0';
      }

      renderer = this.killRenderer;
      renderer.posX = 310.0F;
      renderer.posY = -197.0F;
      renderer.setFrameIndices(this.digitBuffer, buffer.length());
      renderer.draw(batch.gl, this.textureSource);
   }
}
