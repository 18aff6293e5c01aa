/*
 * Instant magic card that asks the time manager to push time back by TIME_BACK_AMOUNT (90), with a
 * burst at the clock. The clock on the control panel is then animated from the old reading toward
 * the new one. The actual time changes at once, but the clock is first set back to the old value.
 * After EFFECT_DELAY, a linear function drives the clock over EFFECT_DURATION, with each value
 * change written to the clock. The queue holding that animation lives in the shared script event
 * list, which update advances together with the particles.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.utils.CombustionHandler;

import she.utils.plugins.particlePlugins.particleExplosionPlugin.ParticleExplosionPlugin;
import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearRobotFunction;
import she.utils.scriptEvents.ScriptEventList;
import she.utils.scriptEvents.ScriptEventQueue;

public class MagicCardTimeTravel extends AbstractMagicCardInstant{

    private ParticleExplosionPlugin particles;
    
    private static final float TIME_BACK_AMOUNT = 90.0f;
    private static final float EFFECT_DURATION = 5.0f;
    private static final float EFFECT_DELAY = 1.0f;
    
    private final ScriptEventList list;
    
    private MagicCardTimeTravel()
    {
        particles = new ParticleExplosionPlugin();
        particles.setAutoDeactivationTime(3.0f);
        particles.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicParticles"));
        // The particles stay inactive until a card is applied.
        particles.setActive(false);
        list = new ScriptEventList();
    }
    
    public static MagicCardTimeTravel newInstance()
    {
        return new MagicCardTimeTravel();
    }
    
    @Override
    protected void onApplyInstant(final IngameEngine engine) 
    {
        // The time is read before and after the push so the clock can animate between the two
        // readings.
        float oldTime = engine.getTimeManager().getActualTime();
        engine.getTimeManager().pushTimeBack(TIME_BACK_AMOUNT);
        final float newTime = engine.getTimeManager().getActualTime();
        
        // Setting the clock to the old time keeps it showing the old reading during the delay,
        // instead of jumping straight to the new one.
        engine.getGUIManager().getControlPanel().setClockTime(oldTime);
        
        particles.setParentNode(engine.getSimpleGUI().getSimpleGUINode());
        particles.setLocalPosition(engine.getGUIManager().getControlPanel().getClock().getWorldTranslation());
        particles.setActive(true);
        
        LinearRobotFunction function = new LinearRobotFunction();
        function.setActive(false);
        // The delay and the duration are added to the endpoints. For example, with an old time of
        // 200 and a new time of 110, the clock runs from 201 to 116 over 5.
        function.setStartValue(oldTime + EFFECT_DELAY);
        function.setEndValue(newTime + EFFECT_DURATION + EFFECT_DELAY);
        function.setDuration(EFFECT_DURATION);
        function.setActive(true);
        
        // Every value the function produces is written straight to the clock, which makes the
        // animation visible.
        function.addRobotListener(new IRobotFunctionListener() {

            @Override
            public void valueChanged(float value) {
                engine.getGUIManager().getControlPanel().setClockTime(value);            }
        });
        
        ScriptEventQueue queue = new ScriptEventQueue();
        // The timer runs first, and the linear function only starts once it finishes.
        queue.addScriptEvent("delay", new TimerPlugin(EFFECT_DELAY));
        queue.addScriptEvent("pushBackEffect", function);
        queue.setActive(true);
        
        list.addScriptEvent(queue);
    }

    @Override
    protected String getImagePath() 
    {
        return Game.TEXTURES + "magicCards/kartaTimeTravel.png";
    }

    @Override
    public MAGIC_CARD_TYPE getMagicCardType() 
    {
        return MAGIC_CARD_TYPE.MAGIC_CARD_TIME_TRAVEL;
    }

    @Override
    public void update(float tpf) 
    {
        super.update(tpf);
        
        particles.update(tpf);
        // The list advances the delay queue; without this the clock would stay at the old time.
        list.update(tpf);
    }
}
