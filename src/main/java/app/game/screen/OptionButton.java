/*
 * Buttons of the pause panel. Types 0 and 1 flip the music or sound setting: they store the
 * opposite of the panel's current flag as a preference through GridMath, then read it back into
 * the panel and DuckAcitivity. Type 2 restarts the level, type 3 switches to scene 2 and any other
 * type resumes the game. Every path plays the click sound.
 */
package app.game.screen;

import android.content.Context;
import android.media.MediaPlayer;

import com.pridetia.ggabsb.DuckAcitivity;

import util.GridMath;

import app.duck.scene.Button;
import app.duck.scene.SoundEffect;
import sprite.BufferedQuad;

public final class OptionButton extends Button {
   public final int actionType;
   public final PausePanel screen;

   /**
    * Positions: type 1 at (235, 176), 2 at (70, 282), 3 at (-145, 262), 4 at (285, 262), and any
    * other type at (170, 76).
    */
   public OptionButton(PausePanel panel, BufferedQuad texture, BufferedQuad pressedTexture, int actionType) {
      // the button position depends on its action
      super(texture, pressedTexture, (float)(actionType == 1 ? 235 : (actionType == 2 ? 70 : (actionType == 3 ? -145 : (actionType == 4 ? 285 : 170)))), (float)(actionType == 1 ? 176 : (actionType == 2 ? 282 : (actionType == 3 ? 262 : (actionType == 4 ? 262 : 76)))), null);
      this.actionType = actionType;
      this.screen = panel;
   }

   @Override
   public final void onClick() {
      SoundEffect click = SoundEffect.ButtonClick;
      PausePanel panel = this.screen;
      switch(this.actionType) {
      case 0: {
         boolean musicOn = panel.musicOn;
         // musicDir is 1 if music was on before the click, and -1 if it was off.
         panel.musicDir = musicOn ? 1 : -1;
         boolean enabled = !musicOn;
         Context context = panel.context;
         GridMath.init(context);
         GridMath.editor = GridMath.prefs.edit();
         GridMath.editor.putBoolean("MusicEnabled", enabled);
         GridMath.editor.commit();
         // The stored value is read back after commit, so the panel and the global flag follow
         // what was saved.
         panel.musicOn = GridMath.isMusicEnabled(context);
         DuckAcitivity.musicEnabled = GridMath.isMusicEnabled(context);
         // Music switched off stops at once; switched on, it starts again with play.
         MediaPlayer music = DuckAcitivity.soundManager.players[SoundEffect.MusicBackground.id];
         if (!DuckAcitivity.musicEnabled && music != null) {
            music.pause();
         }
         DuckAcitivity.playSound(click);
         return;
      }
      case 1: {
         boolean soundOn = panel.soundOn;
         // soundDir follows the same 1 or -1 rule as musicDir.
         panel.soundDir = soundOn ? 1 : -1;
         boolean enabled = !soundOn;
         Context context = panel.context;
         GridMath.init(context);
         GridMath.editor = GridMath.prefs.edit();
         GridMath.editor.putBoolean("SoundEnabled", enabled);
         GridMath.editor.commit();
         panel.soundOn = GridMath.isSoundEnabled(context);
         DuckAcitivity.soundEnabled = GridMath.isSoundEnabled(context);
         DuckAcitivity.playSound(click);
         return;
      }
      case 2:
         DuckAcitivity.playSound(click);
         // Each navigation path closes the panel before it starts, switches or resumes.
         panel.game.exitPanel();
         panel.game.startLevel();
         return;
      case 3:
         DuckAcitivity.playSound(click);
         panel.game.exitPanel();
         panel.game.switchScene(2);
         return;
      default:
         DuckAcitivity.playSound(click);
         panel.game.exitPanel();
         panel.game.resume();
      }

   }
}
