/*
 * Runs a help overlay: each draw paints a half-transparent shade, then the help image at x 65 and
 * a falling y, and a tap in the close box returns to scene 1.
 */
package app.game.screen;

import com.pridetia.ggabsb.DuckAcitivity;

import graphics.SpriteBatch;
import app.duck.scene.GameScene;
import app.duck.scene.SoundEffect;
import sprite.BufferedQuad;

/**
 * The help image slides in from above, one step per draw, until it settles. A tap on the close
 * area leaves the panel.
 */
public final class SlidePanel extends WidgetGroup {
   public final BufferedQuad shade;
   public final BufferedQuad helpImage;
   public int offsetY;
   public boolean settled;

   public SlidePanel(GameScene scene) {
      super(scene, 0.0F, 0.0F);
      this.shade = scene.getSprite(62, false);
      this.shade.alpha = 0.5F;
      this.helpImage = scene.getSprite(179, false);
      this.settled = false;
      // Starting at -600 and moving 50 per draw, the image reaches 50 on the 13th draw and is
      // clamped to 23, where it stays.
      this.offsetY = -600;
   }

   public final void draw(SpriteBatch batch) {
      super.draw(batch);
      batch.draw(this.shade, 0.0F, 0.0F);
      if(!this.settled) {
         this.offsetY += 50;
      }

      if(this.offsetY >= 23) {
         this.offsetY = 23;
         this.settled = true;
      }

      batch.draw(this.helpImage, 65.0F, (float)this.offsetY);
   }

   public final boolean onTouchUp(float x, float y) {
      if(x > 650.0F && x < 730.0F && y > 30.0F && y < 100.0F) {
         DuckAcitivity.playSound(SoundEffect.ButtonClick);
         this.game.exitPanel();
         this.game.switchScene(1);
         // Resetting here makes the next opening slide in again from the top.
         this.settled = false;
         this.offsetY = -600;
         return true;
      } else {
         return super.onTouchUp(x, y);
      }
   }

   public final void update() {
   }
}
