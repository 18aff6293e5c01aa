/*
 * Dropping place for store shelves that also works out the money its stored product earns.
 */
package com.quateria.kingssmith2.ingame.droppingPlace;

import com.quateria.kingssmith2.player.PlayerManager;

public class StoreUnit extends AbstractDroppingPlace
{
    private static final float INCOME_PERCENTAGE = 0.1f;
    private static final float INCOME_PERCENTAGE_UPGRADED = 0.12f;
    private static final float INCOME_CARD_PERCENTAGE_MULTIPLIER = 2.0f;
    
    /**
     * Keeps its value until setDragonPlayed changes it; while true, getGeneratedMoney doubles the
     * rate.
     */
    private boolean dragonPlayed = false;
    
    private StoreUnit()
    {
        
    }
    
    public static StoreUnit newInstance()
    {
        return new StoreUnit();
    }

    @Override
    protected IDroppingPlaceView createView()
    {
        return new StoreUnitView();
    }
    
    public void setDragonPlayed(boolean played)
    {
        this.dragonPlayed = played;
    }

    public int getGeneratedMoney()
    {
        // An empty unit earns 0. Otherwise the rate is 0.1, or 0.12 when the player has income,
        // doubled if dragonPlayed. For example, price 250, upgraded and with the dragon played,
        // gives 250 * 0.24 = 60, rounded to the nearest int.
        if (this.containsProduct())
        {
            float incomePercentage = PlayerManager.INSTANCE.getPlayer().hasIncome() ? INCOME_PERCENTAGE_UPGRADED : INCOME_PERCENTAGE;
            
            if (dragonPlayed)
            {
                incomePercentage = incomePercentage * INCOME_CARD_PERCENTAGE_MULTIPLIER;
            }
            
            return Math.round(getContainedProduct().getPrice() * incomePercentage);
        }
        return 0;
    }

    public void showGeneratedMoney()
    {
        // The amount is shown only when a product is stored, and it comes from getGeneratedMoney.
        if (this.containsProduct())
        {
            getContainedProduct().showGeneratedMoney(getGeneratedMoney());
        }
    }
    
}
