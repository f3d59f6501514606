/*
 * Shows the coin shop: six pack buttons in two columns of three, a back button, an icon beside
 * each pack and its price drawn as digits. The constructor loads the quads and builds
 * CoinPurchaseButtons whose index is the pack slot 0 to 5. A click on a pack calls purchaseCoins
 * with that index. Prices come from coinCosts by the same index, and draw formats each one with
 * formatInt before handing its digits to one shared digit-strip renderer.
 */
package app.game.screen;

import com.pridetia.ggabsb.DuckAcitivity;

import java.util.LinkedList;

import app.ads.GameUtils;
import app.duck.scene.Button;
import app.duck.scene.GameScene;
import app.duck.scene.SoundEffect;
import app.texture.Texture;
import graphics.SpriteBatch;
import sprite.BaseSprite;
import sprite.BufferedQuad;
import sprite.ScalableSprite;
import sprite.TiledSprite;

public final class ShopScreen extends WidgetGroup {
    public final BufferedQuad[] coinTextures;
    public final CoinPurchaseButton backButton;
    public final BufferedQuad backgroundTexture;
    public final BufferedQuad coinsTexture;
    public final int[] coinCosts;
    public final TiledSprite costRenderer;
    public final StringBuilder numberBuffer;
    public final int[] digitBuffer;
    public DuckAcitivity activity;
    public Button[] coinButtons;

    public ShopScreen(GameScene game) {
        super(game, 0.0F, 0.0F);
        // Prices by pack slot: slots 0 to 2 are the left column from top to bottom, and 3 to 5 are
        // the right column.
        this.coinCosts = new int[]{2500, 6000, 18000, 40000, 80000, 150000};
        this.numberBuffer = new StringBuilder();
        this.coinButtons = null;
        this.coinTextures = new BufferedQuad[6];
        if (this.background == null) {
            this.background = this.game.getSprite(164, false);
        }

        this.coinsTexture = this.game.getSprite(165, false);

        this.backgroundTexture = this.game.getSprite(166, false);

        if (this.coinTextures[0] == null) {
            this.coinTextures[0] = this.game.getSprite(172, false);
        }

        if (this.coinTextures[1] == null) {
            this.coinTextures[1] = this.game.getSprite(175, false);
        }

        if (this.coinTextures[2] == null) {
            this.coinTextures[2] = this.game.getSprite(176, false);
        }

        if (this.coinTextures[3] == null) {
            this.coinTextures[3] = this.game.getSprite(177, false);
        }

        if (this.coinTextures[4] == null) {
            this.coinTextures[4] = this.game.getSprite(173, false);
        }

        if (this.coinTextures[5] == null) {
            this.coinTextures[5] = this.game.getSprite(174, false);
        }

        this.coinButtons = new Button[6];

        int i;
        LinkedList list;
        // Left column, type 0: y is i * 110 + 110, giving rows at 110, 220 and 330.
        for(i = 0; i < 3; ++i) {
            this.coinButtons[i] = new CoinPurchaseButton(this, this.backgroundTexture, this.coinsTexture, (float)(i * 110 + 110), i, 0);
            list = this.children;
            list.add(this.coinButtons[i]);
        }

        for(i = 3; i < 6; ++i) {
            // Right column, type 1, reuses the same three rows for slots 3 to 5.
            this.coinButtons[i] = new CoinPurchaseButton(this, this.backgroundTexture, this.coinsTexture, (float)((i - 3) * 110 + 110), i, 1);
            list = this.children;
            list.add(this.coinButtons[i]);
        }

        BufferedQuad backTexture = this.game.getSprite(167, false);
        // The same quad serves as both normal and pressed look; the three-argument constructor
        // fixes its place and action.
        this.backButton = new CoinPurchaseButton(this, backTexture, backTexture);
        list = this.children;
        list.add(this.backButton);
        this.digitBuffer = new int[10];
        Texture texture = this.game.resources.getSprite(185);
        BaseSprite sprite = new ScalableSprite(texture);
        // The price image is split into ten equal-width frames, one per digit 0 to 9.
        this.costRenderer = new TiledSprite(texture, sprite.width / 10.0F, sprite.height, -5.0F);
    }

    /**
     * Uses the same scheme as GameOverScreen.formatInt: clear out, then prepend digits lowest
     * first. For example, 2500 inserts 0, 0, 5 and 2 at the front to read 2500, and any value up
     * to 0 gives 0.
     */
    public static void formatInt(int value, StringBuilder out) {
        out.delete(0, out.length());
        if (value <= 0) {
            out.insert(0, '0');
        } else {
            int remaining = value;

            while (remaining > 0) {
                int digit = remaining % 10;
                remaining /= 10;
                out.insert(0, (char) (digit + '0'));
            }

        }
    }

    /**
     * Each valid slot shows its pack message and sets GameUtils.counter to slot plus 1; for
     * example, slot 3 gives coins_40000 and counter 4. An index outside 0 to 5 only plays the
     * click.
     */
    public static void purchaseCoins(ShopScreen screen, int index) {
        DuckAcitivity.playSound(SoundEffect.ButtonClick);
        DuckAcitivity activity = screen.activity;

        if(0 == index)
        {
            GameUtils.showMessage("coins_2500");
            GameUtils.counter = 1;
        }

        if(1 == index) {
            GameUtils.showMessage("coins_6000");
            GameUtils.counter = 2;
        }

        if(2 == index) {
            GameUtils.showMessage("coins_18000");
            GameUtils.counter = 3;
        }

        if(3 == index) {
            GameUtils.showMessage("coins_40000");
            GameUtils.counter = 4;
        }

        if(4 == index) {
            GameUtils.showMessage("coins_80000");
            GameUtils.counter = 5;
        }

        if(5 == index){
            GameUtils.showMessage("coins_150000");
            GameUtils.counter = 6;
        }

    }

    @Override
    public final void update() {
    }

    @Override
    public final void draw(SpriteBatch batch) {
        super.draw(batch);
        this.backButton.draw(batch);

        for(int i = 0; i < this.children.size(); ++i) {
            // Every child is cast to Button; only buttons are added to children here.
            Button btn = (Button)this.children.get(i);
            btn.draw(batch);
        }

        // Icons sit at x 285 and x 645, 17 px below each button row, at y 127, 237 and 347.
        batch.draw(this.coinTextures[0], 285.0F, 127.0F);
        batch.draw(this.coinTextures[3], 645.0F, 127.0F);
        batch.draw(this.coinTextures[1], 285.0F, 237.0F);
        batch.draw(this.coinTextures[4], 645.0F, 237.0F);
        batch.draw(this.coinTextures[2], 285.0F, 347.0F);
        batch.draw(this.coinTextures[5], 645.0F, 347.0F);

        int i;
        for(i = 0; i < 3; ++i) {
            formatInt(this.coinCosts[i], this.numberBuffer);

            // digitBuffer has ten slots; the longest price, 150000, uses six.
            for(int j = 0; j < this.numberBuffer.length(); ++j) {
                this.digitBuffer[j] = this.numberBuffer.charAt(j) - '0';
            }

            this.costRenderer.posX = 140.0F;
            // posY steps through -125, -235 and -345, one per row.
            this.costRenderer.posY = (float)(-125 - i * 110);
            this.costRenderer.setFrameIndices(this.digitBuffer, this.numberBuffer.length());
            this.costRenderer.draw(batch.gl, this.game.resources);
        }

        for(i = 3; i < 6; ++i) {
            formatInt(this.coinCosts[i], this.numberBuffer);

            for(int j = 0; j < this.numberBuffer.length(); ++j) {
                this.digitBuffer[j] = this.numberBuffer.charAt(j) - '0';
            }

            this.costRenderer.posX = 500.0F;
            this.costRenderer.posY = (float)(-125 - (i - 3) * 110);
            this.costRenderer.setFrameIndices(this.digitBuffer, this.numberBuffer.length());
            this.costRenderer.draw(batch.gl, this.game.resources);
        }

    }
}
