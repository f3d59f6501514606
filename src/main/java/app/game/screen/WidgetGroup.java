/*
 * Groups buttons drawn under a shared translation and routes touch events to them. The touched
 * field carries the pressed button from down through move to up, and a click fires only when the
 * up event lands on that same button.
 */
package app.game.screen;

import java.util.LinkedList;

import graphics.SpriteBatch;
import app.duck.scene.Button;
import app.duck.scene.GameScene;
import sprite.BufferedQuad;

public abstract class WidgetGroup {
   public final float offsetX;
   public final float offsetYBase;
   public final GameScene game;
   public BufferedQuad background;
   public boolean visible = true;
   public final LinkedList children = new LinkedList();
   public Button touched;

   public WidgetGroup(GameScene game, float offsetX, float offsetYBase) {
      this.game = game;
      this.offsetX = offsetX;
      this.offsetYBase = offsetYBase;
   }

   public void draw(SpriteBatch batch) {
      if(this.visible) {
         // The y offset is negated for the translation, and the exact reverse is applied after the
         // children, so later draws are not shifted.
         batch.gl.glTranslatef(this.offsetX, -this.offsetYBase, 0.0F);
         if(this.background != null) {
            batch.draw(this.background, 0.0F, 0.0F);
         }

         for(int i = 0; i < this.children.size(); ++i) {
            ((Button)this.children.get(i)).draw(batch);
         }

         batch.gl.glTranslatef(-this.offsetX, -(-this.offsetYBase), 0.0F);
      }
   }

   public boolean onTouchDown(float x, float y) {
      // Children are tested in list order and the first one containing the point becomes touched.
      for(int i = 0; i < this.children.size(); ++i) {
         if(((Button)this.children.get(i)).contains(x, y)) {
            this.touched = (Button)this.children.get(i);
            this.touched.pressed = true;
            return true;
         }
      }

      this.touched = null;
      return false;
   }

   public boolean onTouchMove(float x, float y) {
      for(int i = 0; i < this.children.size(); ++i) {
         // Children before the first hit lose their pressed state; the loop stops at the hit, so
         // later children keep theirs.
         if(!((Button)this.children.get(i)).contains(x, y)) {
            ((Button)this.children.get(i)).pressed = false;
         } else {
            this.touched = (Button)this.children.get(i);
            this.touched.pressed = true;
            return true;
         }
      }

      this.touched = null;
      return false;
   }

   public boolean onTouchUp(float x, float y) {
      for(int i = 0; i < this.children.size(); ++i) {
         if(((Button)this.children.get(i)).contains(x, y) && this.touched == this.children.get(i)) {
            this.touched.pressed = false;
            this.touched.onClick();
            this.touched = null;
            return true;
         }
      }

      // A release outside the touched button clears it without a click.
      this.touched = null;
      return false;
   }

   public abstract void update();
}
