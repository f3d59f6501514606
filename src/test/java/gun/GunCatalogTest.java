package gun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import util.GridMath;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GunCatalogTest {

	/** Coins and gun levels go through GridMath; the catalog derives lock state and stats from them. */
	@Test
	public void storedLevelsUnlockGunsAndSetTheirStats() {
		Context context = RuntimeEnvironment.getApplication();
		GunCatalog catalog = new GunCatalog(context);
		assertFalse(catalog.getGun(0).locked);
		assertTrue(catalog.getGun(2).locked);
		assertEquals(250, catalog.getGun(2).damage);

		GridMath.saveGunLevel(2, 3, context);
		GridMath.saveScore(context, 1234);
		catalog.load(context);

		GunData gun = catalog.getGun(2);
		assertFalse(gun.locked);
		assertEquals(3, gun.level);
		assertEquals(250 + 2 * 20, gun.damage);
		assertEquals(3 * 150, gun.upgradeCost);
		assertEquals(1234, GridMath.loadScore(context));
		assertTrue(GridMath.isMusicEnabled(context));
	}
}
