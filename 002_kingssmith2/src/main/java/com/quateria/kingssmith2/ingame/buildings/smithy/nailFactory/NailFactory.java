/*
 * Lets a smithy building turn into a nail factory. Its view offers a button that creates a nail
 * product. When the building can accept the nail, the engine registers it and the nail is dropped
 * into the building; otherwise the building shows why it cannot take it.
 */
package com.quateria.kingssmith2.ingame.buildings.smithy.nailFactory;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.buildings.IBuilding;
import com.quateria.kingssmith2.ingame.buildings.IBuildingView;
import com.quateria.kingssmith2.ingame.buildings.smithy.Smithy;
import com.quateria.kingssmith2.ingame.products.IProduct;
import com.quateria.kingssmith2.ingame.products.ProductCreator;

/**
 * The normal Smithy also serves as NailFactory, only the view makes the difference.
 */
public class NailFactory extends Smithy {

    @Override
    protected IBuildingView createView(IBuilding building) {
        // Only a NailFactory may build this view, because NailFactoryView takes its concrete type.
        // Any other building raises a KS2Exception.
        if (building instanceof NailFactory) {
            return new NailFactoryView((NailFactory) building);
        } else {
            throw new KS2Exception("Non NailFactory is trying to create NailFactoryView - ???");
        }
    }

    /**
     * Called from the view's build-nail button. The nail is created before the capacity check, and
     * it is registered with the engine only when it will actually be dropped here.
     */
    void startCreatingNail() {
        IProduct nail = ProductCreator.INSTANCE.createProduct(ProductCreator.PRODUCT.NAIL);
        if (canAccept(nail)) {
            engine.registerProduct(nail, true);
            productDropped(nail);
        } else {
            showWhyCantAccept(nail);
        }

    }
}
