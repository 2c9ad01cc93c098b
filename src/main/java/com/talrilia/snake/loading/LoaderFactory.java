/*
 * Builds the billing manager for the game. It gathers each product the game sells into a catalog,
 * pairing every unlockable with its store SKU from the style configuration. It then hands the
 * catalog, an error toaster, the latch and a public key assembled at runtime to a
 * BillingController. Fixed products come first, followed by one in-app product per world, skipping
 * the first world.
 */
package com.talrilia.snake.loading;

import android.app.Activity;

import com.talrilia.dunder2d.billing.BillingController;
import com.talrilia.dunder2d.billing.BillingManager;
import com.talrilia.dunder2d.billing.ErrorToaster;
import com.talrilia.dunder2d.billing.InAppProduct;
import com.talrilia.dunder2d.billing.Product;
import com.talrilia.dunder2d.billing.ProductCatalog;
import com.talrilia.dunder2d.billing.SubscriptionProduct;
import com.talrilia.dunder2d.text.CharCodes;
import com.talrilia.dunder2d.z.DunderView;
import com.talrilia.snake.curves.EasingTables;
import com.talrilia.snake.theme.Styles;
import com.talrilia.snake.theme.Unlockable;
import com.talrilia.snake.theme.WorldInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** Factory for billing (IAP) manager    */
public final class LoaderFactory {

    /** Creates a manager adapted for this game's products */
    public static BillingManager createLoader(Activity activity,
                                              DunderView view,
                                              CountDownLatch latch) {
        // The order products are added here is the order of the catalog array.
        List<Product> productList = new ArrayList<>();

        productList.add(new InAppProduct(Unlockable.NO_ADS,
                Styles.game.products.noAds.sku));
        // The magnets subscription is the only product given two SKUs, a main one and an
        // alternate.
        productList.add(new SubscriptionProduct(Unlockable.SUPER_MAGNETS,
                Styles.game.products.superMagnets.sku, Styles.game.products.superMagnetsAlternate.sku));
        productList.add(new InAppProduct(Unlockable.WORLD_HARD_5,
                Styles.game.products.worldHard5.sku));
        productList.add(new InAppProduct(Unlockable.WORLD_EXTREME_4,
                Styles.game.products.worldExtreme4.sku));
        productList.add(new InAppProduct(Unlockable.WORLD_EXTREME_5,
                Styles.game.products.worldExtreme5.sku));
        productList.add(new InAppProduct(Unlockable.ALL_ENDLESS_LEVELS,
                Styles.game.products.allEndlessLevels.sku));

        WorldInfo[] worldInfo = Styles.game.worlds.all;
        // Starts at index 1, so the world at index 0 gets no product. For each other world, the
        // unlockable comes from the world entry and the SKU is the configured prefix followed by
        // the world title.
        for (int i = 1; i < worldInfo.length; i++) {
            WorldInfo info = worldInfo[i];
            productList.add(new InAppProduct(info.unlockable,
                    Styles.game.products.worldPrefix
                            + info.title));
        }

        Product[] productsArr = productList.toArray(new Product[productList.size()]);
        ProductCatalog catalog = new ProductCatalog(productsArr);
        ErrorToaster toaster = new ErrorToaster(activity);
        // The key string is built at runtime by CharCodes from two tables rather than held as a
        // literal.
        String publicKey = CharCodes.buildString(
                EasingTables.offsetTable,
                EasingTables.indexShuffle
        );
        return new BillingController(activity, view, catalog,
                latch, toaster, publicKey);
    }

}
