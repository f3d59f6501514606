/*
 * Buttons of the game-over panel. The constructor places type 1 at (1, 262), type 2 at (188, 277)
 * and the others at (375, 262). Type 0 moves to scene 2 after a win and restarts the level after a
 * loss. Type 1 goes to scene 1 after a win and to scene 2 after a loss. Other types ask AdManager
 * to open a game, and any Throwable from that call is printed rather than thrown out of onClick.
 */
package app.game.screen;

import com.pridetia.ggabsb.DuckAcitivity;

import app.ads.AdManager;
import app.duck.scene.Button;
import app.duck.scene.SoundEffect;
import sprite.BufferedQuad;

public final class MenuButton extends Button {
   public final GameOverScreen gameOver;
   public final int actionType;

   public MenuButton(GameOverScreen screen, BufferedQuad texture, BufferedQuad pressedTexture, int actionType) {
      super(texture, pressedTexture, (float)(actionType == 1 ? 1 : (actionType == 2 ? 188 : 375)), (float)(actionType == 2 ? 277 : 262), null);
      this.actionType = actionType;
      this.gameOver = screen;
   }

   @Override
   public final void onClick() {
      int nextScene = 2;
      SoundEffect click = SoundEffect.ButtonClick;
      switch(this.actionType) {
      case 0:
         DuckAcitivity.playSound(click);
         this.gameOver.game.exitPanel();
         if (this.gameOver.levelWon) {
            this.gameOver.game.switchScene(nextScene);
         } else {
            this.gameOver.game.startLevel();
         }

         return;
      case 1:
         DuckAcitivity.playSound(click);
         this.gameOver.game.exitPanel();
         int scene = this.gameOver.levelWon ? 1 : nextScene;
         this.gameOver.game.switchScene(scene);
         return;
      default:
         DuckAcitivity.playSound(click);

         try {
            AdManager.instance.openGame();
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }

   }
}
