/*
 * Prints a growing line of dots to standard output as a text loading indicator, advancing only
 * through frame time passed to update. The constructor wires a repeating timer whose listener
 * appends one dot each time it fires; init sets the starting text. The terminated flag is
 * volatile, so a value set on one thread is seen by a thread polling isTerminated.
 */
package she.jME.gameState.SpaceSwapper.spaceSwapperLoadingSpin;

import she.utils.plugins.timerPlugin.TimerPlugin;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class SpaceSwapperLoadingSpinDefault implements ISpaceSwapperLoadingSpin {
    private String dots = "";
    private volatile boolean terminated;
    private final TimerPlugin timer = new TimerPlugin( 0.5f );

    public SpaceSwapperLoadingSpinDefault() {
        timer.setAutoOff( false );

        timer.setActive( true );
        timer.addListener(new IScriptEventListener() {
            @Override
            public void scriptEventFinished(IScriptEvent event) {
                dots += ".";
                // Past 20 characters the text restarts. For example, "Loading" plus 14 dots is 21
                // characters and becomes "Loading.", so the printed line never drops back to zero
                // dots.
                if ( dots.length() > 20 ) dots = "Loading.";
                System.out.println( dots );
            }
        });

        terminated = false;
    }

    @Override
    public void setTerminated() {
        this.terminated = true;
    }

    @Override
    public boolean isTerminated() {
        return terminated;
    }

    @Override
    public void init() {
        this.dots = "Loading";
    }

    @Override
    public void update( float tpf ) {
        timer.update( tpf );
    }
}
