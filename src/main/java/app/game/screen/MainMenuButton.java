/*
 * A main-menu button whose integer kind picks both its screen position and its click action. A
 * click always plays the button sound. Then, by kind, it switches scene (0 to scene 2, 1 to scene
 * 6), calls AdManager.instance.openGame(), or flips the stored music or sound flag. The toggles
 * write through GridMath's shared editor and then reload DuckAcitivity's static flag from
 * preferences. They also flip the owning MainMenuScreen's copy, which its draw reads to pick the
 * on or off label.
 */
package app.game.screen;

import android.content.Context;
import android.media.MediaPlayer;

import com.pridetia.ggabsb.DuckAcitivity;

import app.ads.AdManager;

import java.util.Objects;

import app.duck.scene.Button;
import app.duck.scene.SoundEffect;

import util.GridMath;

import sprite.BufferedQuad;

/**
 * Main-menu button whose kind fixes both its position and what a click does.
 */
public final class MainMenuButton extends Button {
    /**
     * Kinds 0 and 1 switch scenes, 2 calls openGame and 3 toggles music. 4 and any other value
     * fall to the else branch and toggle sound.
     */
    public final int kind;
    public final MainMenuScreen screen;

    public MainMenuButton(MainMenuScreen screen, BufferedQuad up, BufferedQuad down, int kind) {
        // Position by kind: 1 → (510, 272), 2 → (510, 354), 3 → (38, 0), 4 → (114, 0); 0 and any
        // other value → (510, 190).
        super(up, down, kind == 1 ? 510.0f : kind == 2 ? 510.0f : kind == 3 ? 38.0f : kind == 4 ? 114.0f : 510.0f, kind == 1 ? 272.0f : kind == 2 ? 354.0f : kind == 3 ? 0.0f : kind == 4 ? 0.0f : 190.0f, null);
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onClick() {
        SoundEffect click = SoundEffect.ButtonClick;
        if (this.kind == 0) {
            DuckAcitivity.playSound(click);
            // Both scene branches leave the panel before switching scene.
            this.screen.game.exitPanel();
            this.screen.game.switchScene(2);
        } else if (this.kind == 1) {
            DuckAcitivity.playSound(click);
            this.screen.game.exitPanel();
            this.screen.game.switchScene(6);
        } else if (this.kind == 2) {
            DuckAcitivity.playSound(click);
            // Anything thrown while opening is printed and swallowed, so this click never passes
            // an exception on.
            try {
                Objects.requireNonNull(this.screen.game);
                AdManager.instance.openGame();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } else if (this.kind == 3) {
            // The flipped flag is stored first and DuckAcitivity's flag is then read back from
            // preferences, so both match what was saved.
            boolean enabled = !this.screen.musicEnabled;
            this.screen.musicEnabled = enabled;
            Context context = this.screen.context;
            GridMath.init(context);
            GridMath.editor = GridMath.prefs.edit();
            GridMath.editor.putBoolean("MusicEnabled", enabled);
            // The value is committed before it is read back on the next line, so that read sees
            // the new setting.
            GridMath.editor.commit();
            DuckAcitivity.musicEnabled = GridMath.isMusicEnabled(context);
            // Music switched off stops at once; switched on, it starts again with play.
            MediaPlayer music = DuckAcitivity.soundManager.players[SoundEffect.MusicBackground.id];
            if (!DuckAcitivity.musicEnabled && music != null) {
                music.pause();
            }
            DuckAcitivity.playSound(click);
        } else {
            // Same write-then-reload steps as the music case, but there is no player to pause.
            boolean enabled = !this.screen.soundEnabled;
            this.screen.soundEnabled = enabled;
            Context context = this.screen.context;
            GridMath.init(context);
            GridMath.editor = GridMath.prefs.edit();
            GridMath.editor.putBoolean("SoundEnabled", enabled);
            GridMath.editor.commit();
            DuckAcitivity.soundEnabled = GridMath.isSoundEnabled(context);
            DuckAcitivity.playSound(click);
        }
    }
}
