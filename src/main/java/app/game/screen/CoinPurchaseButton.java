/*
 * Handles clicks on shop buttons. Types 0 and 1 are pack buttons in the left column (x 60) and the
 * right column (x 420), and both hand their index to ShopScreen.purchaseCoins. Any other type
 * plays the click, closes the panel and switches to scene 2.
 */
package app.game.screen;

import com.pridetia.ggabsb.DuckAcitivity;

import app.duck.scene.Button;
import app.duck.scene.SoundEffect;
import sprite.BufferedQuad;

public final class CoinPurchaseButton extends Button {
    public final int actionType;
    public final ShopScreen shop;

    public CoinPurchaseButton(ShopScreen screen, BufferedQuad texture, BufferedQuad pressedTexture) {
        // The back button gets actionType 2: like the Back key, it returns to the gun screen.
        super(texture, pressedTexture, 700.0F, 0.0F, 9);
        this.actionType = 2;
        this.shop = screen;
    }

    public CoinPurchaseButton(ShopScreen screen, BufferedQuad texture, BufferedQuad pressedTexture, float y, int index, int actionType) {
        super(texture, pressedTexture, (float) (actionType == 1 ? 420 : 60), y, index);
        this.actionType = actionType;
        this.shop = screen;
    }

    @Override
    public final void onClick() {
        switch (this.actionType) {
            case 0:
                // index is the pack slot given by ShopScreen: 0 to 2 on the left, 3 to 5 on the
                // right.
                ShopScreen.purchaseCoins(this.shop, this.index);
                return;
            case 1:
                ShopScreen.purchaseCoins(this.shop, this.index);
                return;
            default:
                DuckAcitivity.playSound(SoundEffect.ButtonClick);
                this.shop.game.exitPanel();
                this.shop.game.switchScene(2);
        }
    }
}
