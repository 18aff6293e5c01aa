/*
 * Instant magic card that spawns MONKEYS (8) tamed monkeys, each randomly good or evil, and sends
 * them to the house. Applying the card stores the engine and then creates each monkey. A new
 * monkey is placed at a random point and added to the z-layer manager. It is given a random
 * resource drop and sent home, then tracked and hooked to the shared listener, with a particle
 * burst at its spot. update advances the spawner and every tracked monkey. When a monkey is tamed
 * in the house, the listener unhooks it and removes it from the list and the z-layer, then adds a
 * good or evil monkey worker.
 */
package com.quateria.kingssmith2.magicCards;

import com.quateria.kingssmith2.Game;
import com.quateria.kingssmith2.ingame.IngameEngine;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.IMonkeyVarmintListener;
import com.quateria.kingssmith2.ingame.monkeyVarmintManager.MonkeyVarmint;
import com.quateria.kingssmith2.utils.CombustionHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import she.utils.Point2D;
import she.utils.RandomManager;
import she.utils.plugins.particlePlugins.particleExplosionSpawnerPlugin.ParticleExplosionSpawnerPlugin;

public class MagicCardMonkeyKing extends AbstractMagicCardInstant{

    /**
     * The monkey count is also passed to the spawner constructor.
     */
    private static final int MONKEYS = 8;
    
    private final ParticleExplosionSpawnerPlugin magicSpawner;
    /**
     * The listener removes monkeys from this list. A copy-on-write list lets update iterate over a
     * snapshot, so such removals do not disturb that loop.
     */
    private final List<MonkeyVarmint> monkeys = new CopyOnWriteArrayList<MonkeyVarmint>();
    private final IMonkeyVarmintListener monkeyListener;
    /**
     * This is null until onApplyInstant runs. The listener reads it, so it must be set before any
     * monkey is created.
     */
    private IngameEngine engine;
    
    private MagicCardMonkeyKing() 
    {
        magicSpawner = new ParticleExplosionSpawnerPlugin(MONKEYS);
        magicSpawner.setCombustionPool(CombustionHandler.INSTANCE.getPool("magicParticles"));
        magicSpawner.setExplosionAutoDeactivationTime(3.0f);
        
        monkeyListener = new IMonkeyVarmintListener() 
        {
            // Beaten, hover and dehover events are ignored for these monkeys; only taming in the
            // house has an effect.
            @Override
            public void monkeyVarmintBeaten(MonkeyVarmint monkeyVarmint) {}

            @Override
            public void monkeyHovered(MonkeyVarmint monkeyVarmint) {}

            @Override
            public void monkeyDehovered(MonkeyVarmint monkeyVarmint) {}

            @Override
            public void monkeyTamedInHouse(MonkeyVarmint monkeyVarmint)
            {
                // The monkey is unhooked, untracked and removed from the z-layer, so it stops
                // being updated here and is no longer held by the layer manager.
                monkeyVarmint.removeListener(monkeyListener);
                monkeys.remove(monkeyVarmint);
                engine.getZLayerManager().removeVarmint(monkeyVarmint);
                
                // A good monkey becomes a good worker and any other becomes an evil worker.
                if(monkeyVarmint.isGood())
                    engine.getWorkerManager().addMonkeyGoodWorker();
                else
                    engine.getWorkerManager().addMonkeyEvilWorker();
            }
        };
    }
    
    public static MagicCardMonkeyKing newInstance()
    {
        return new MagicCardMonkeyKing();
    }

    @Override
    protected void onApplyInstant(IngameEngine engine) 
    {
        // The engine is kept so the listener can reach the z-layer and worker managers when a
        // monkey arrives later.
        this.engine = engine;
        
        magicSpawner.setParentNode(engine.getSimpleGUI().getSimpleGUINode());
        
        for(int i = 0; i < MONKEYS; ++i)
            createMonkey(engine);
        
    }
    
    private void createMonkey(IngameEngine engine)
    {
        MonkeyVarmint monkey = null;
        
        // This is an even choice between a good and an evil monkey, both tamed toward the same
        // house.
        if(RandomManager.random.nextBoolean())
            monkey = MonkeyVarmint.goodTamed(engine.getBuildingManager().getHouse());
        else
            monkey = MonkeyVarmint.evilTamed(engine.getBuildingManager().getHouse());
        
        Point2D position = getRandomPosition();
        monkey.setXY(position.getX(), position.getY());
        
        // The position is set before the monkey is placed in the z-layer manager.
        engine.getZLayerManager().emplaceVarmint(monkey);
        
        monkey.setResourceDrop(engine.getMonkeyVarmintManager().getRandomResourceDrop());
        monkey.dropResourceInTime(engine);
        monkey.goHome();
        monkeys.add(monkey);
        // Tracking and listening start only after the monkey has been set up and sent home.
        monkey.addListener(monkeyListener);
        
        // Each monkey gets its own burst at its spawn point.
        magicSpawner.setLocalPosition(position.makeVector());
        magicSpawner.setActive(true);
    }
    
    private Point2D getRandomPosition()
    {
        // Each coordinate comes from RandomManager over the range -100 to 100, and then y is
        // shifted by -50. For example, (30, 10) becomes (30, -40).
        int x = RandomManager.getRandomFromRangeInt(-100, 100);
        int y = RandomManager.getRandomFromRangeInt(-100, 100);
        Point2D randomPoint = Point2D.fromCoordinates(x, y);
        return randomPoint.addY(-50.0f);
    }

    @Override
    protected String getImagePath() 
    {
        return Game.TEXTURES + "magicCards/kartaKing.png";
    }

    @Override
    public MAGIC_CARD_TYPE getMagicCardType() 
    {
        return MAGIC_CARD_TYPE.MAGIC_CARD_MONKEY_KING;
    }

    @Override
    public void update(float tpf) 
    {
        super.update(tpf);
        
        magicSpawner.update(tpf);
        
        // Every tracked monkey is advanced here; monkeys removed by the listener drop out of later
        // frames.
        for(MonkeyVarmint monkey : monkeys)
            monkey.update(tpf);
        
    }
    
    
}
