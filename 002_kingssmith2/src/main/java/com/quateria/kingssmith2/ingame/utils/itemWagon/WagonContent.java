/*
 * Keeps two nested maps, product type to status to count: one holds the expected quotas and one
 * holds the actual stored counts. canAccept allows a pair only when it has a quota and its actual
 * count is strictly below it. addContent raises the count by one, or throws if the pair cannot be
 * accepted. Missing entries read as zero in both getters. For example, with a quota of 2 set for
 * one pair, two additions succeed, and then canAccept returns false and a third addition throws.
 */
package com.quateria.kingssmith2.ingame.utils.itemWagon;

import com.quateria.kingssmith2.KS2Exception;
import com.quateria.kingssmith2.ingame.products.PRODUCT_STATUS;
import com.quateria.kingssmith2.ingame.products.ProductCreator;

import java.util.HashMap;
import java.util.Map;

class WagonContent {

    /**
     * Holds the quotas. A pair is absent until setExpectedContent is called for it.
     */
    private final Map<ProductCreator.PRODUCT, Map<PRODUCT_STATUS, Integer>> expectedContent = new HashMap<ProductCreator.PRODUCT, Map<PRODUCT_STATUS, Integer>>();
    /**
     * Holds the stored counts. Nothing in this class removes or lowers them.
     */
    private final Map<ProductCreator.PRODUCT, Map<PRODUCT_STATUS, Integer>> actualContent = new HashMap<ProductCreator.PRODUCT, Map<PRODUCT_STATUS, Integer>>();

    /**
     * Sets requisite quantity for particular product and status.
     * @param product
     * @param productStatus
     * @param quantity
     */
    public void setExpectedContent(ProductCreator.PRODUCT product, PRODUCT_STATUS productStatus, int quantity)
    {
        // Creates the inner status map on first use for a product type.
        if (!expectedContent.containsKey(product))
        {
            expectedContent.put(product, new HashMap<PRODUCT_STATUS, Integer>());
        }
        Map<PRODUCT_STATUS, Integer> statuses = expectedContent.get(product);
        // Overwrites any earlier quota for this pair. A quota lowered below the current count does
        // not remove stored items; it only makes canAccept return false.
        statuses.put(productStatus, quantity);
    }

    public boolean canAccept(ProductCreator.PRODUCT product, PRODUCT_STATUS productStatus)
    {
        Map<PRODUCT_STATUS, Integer> statuses = expectedContent.get(product);

        if (statuses == null)
        {
            return false;
        }
        else
        {
            Integer count = statuses.get(productStatus);
            if (count == null)
            {
                return false;
            }
            else
            {
                int max = count;
                int actual = getNumberOfActualContent(product, productStatus);
                // The comparison is strict. A quota of 3 with 3 stored gives false, and a quota of
                // 0 never accepts.
                if (max > actual)
                {
                    return  true;
                }
                else
                {
                    return false;
                }
            }
        }
    }

    /**
     * Answers 0 when no item of this type or status has been added yet.
     */
    public int getNumberOfActualContent(ProductCreator.PRODUCT product, PRODUCT_STATUS productStatus)
    {
        Map<PRODUCT_STATUS, Integer> statuses = actualContent.get(product);
        if (statuses == null)
        {
            return 0;
        }
        else
        {
            Integer count = statuses.get(productStatus);
            if (count == null)
            {
                return 0;
            }
            else
            {
                return count;
            }
        }
    }

    public int getNumberOfExpectedContent(ProductCreator.PRODUCT product, PRODUCT_STATUS productStatus)
    {
        Map<PRODUCT_STATUS, Integer> statuses = expectedContent.get(product);
        if (statuses == null)
        {
            return 0;
        }
        else
        {
            Integer count = statuses.get(productStatus);
            if (count == null)
            {
                return 0;
            }
            else
            {
                return count;
            }
        }
    }

    public void addContent(ProductCreator.PRODUCT product, PRODUCT_STATUS productStatus)
    {
        // Guards with the same quota rule, so counts can never go past the quota through this
        // method.
        if (canAccept(product, productStatus))
        {
            if (!actualContent.containsKey(product))
            {
                actualContent.put(product, new HashMap<PRODUCT_STATUS, Integer>());
            }
            Map<PRODUCT_STATUS, Integer> statuses = actualContent.get(product);
            if (!statuses.containsKey(productStatus))
            {
                // Seeds the count with 0 so that the unboxing on the next line always has a value.
                statuses.put(productStatus, 0);
            }
            int count = statuses.get(productStatus);
            count++;
            statuses.put(productStatus, count);
        }
        else
        {
            throw new KS2Exception("Content can not be added to WagonContent. PRODUCT: " + product +
                            ", PRODUCT_STATUS: " + productStatus);
        }
    }

}
