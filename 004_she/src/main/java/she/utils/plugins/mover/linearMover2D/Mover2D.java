/*
 * Moves an IMovable2D in a straight line by driving two LinearRobotFunctions, one per axis, over
 * the same duration, and writes each new value to the movable's x or y. Each axis sets its own
 * done flag when it finishes. updatePlugin advances both axes and reports the plugin done once
 * both flags are set. A move is set up by moveFromToInTime, either directly or through the speed
 * variant, which turns distance into a duration. The stored endpoints let the speed be changed in
 * the middle of a move.
 */
package she.utils.plugins.mover.linearMover2D;

import she.utils.Point2D;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.mover.IMovable2D;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.LinearRobotFunction;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class Mover2D extends AbstractPlugin
{
	private final LinearRobotFunction xMover;
	private final LinearRobotFunction yMover;
	private IMovable2D movable;
	private float startX;
	private float startY;
	private float endX;
	private float endY;
	private boolean xMoverDone;
	private boolean yMoverDone;
	/**
	 * When false, the plugin stays active after finishing, and each later updatePlugin call
	 * reports done again until a new move clears the flags.
	 */
	private boolean autoOff = false;
	
	public Mover2D()
	{
		this( null );
	}
	
	public Mover2D( IMovable2D movable )
	{
		// May be null here; it must be set before either axis emits a value, since the listeners
		// call it directly.
		this.movable = movable;
		
		xMover = new LinearRobotFunction();
		xMover.addRobotListener( new IRobotFunctionListener()
		{
			@Override
			public void valueChanged( float value )
			{
				Mover2D.this.movable.setX( value );
			}
		} );
		xMover.addListener( new IScriptEventListener()
		{
			@Override
			public void scriptEventFinished( IScriptEvent event )
			{
				xMoverDone = true;
			}
		} );
		
		yMover = new LinearRobotFunction();
		yMover.addRobotListener( new IRobotFunctionListener()
		{
			@Override
			public void valueChanged( float value )
			{
				Mover2D.this.movable.setY( value );
			}
		} );
		yMover.addListener( new IScriptEventListener()
		{
			@Override
			public void scriptEventFinished( IScriptEvent event )
			{
				yMoverDone = true;
			}
		} );
	}
	public void setAutoOff( boolean autoOff )
	{
		this.autoOff = autoOff;
	}
	public void setMovable2D( IMovable2D movable )
	{
		this.movable = movable;
	}
	@Override
	protected void setActivePlugin( boolean active )
	{
		xMover.setActive( active );
		yMover.setActive( active );
		if( active )
		{
			xMover.reset();
			yMover.reset();
		}
	}

	@Override
	protected void updatePlugin( float tpf )
	{
		xMover.update( tpf );
		yMover.update( tpf );
		
		if( xMoverDone && yMoverDone )
		{
			if( autoOff )
			{
				setActive( false );
			}
			
			triggerPluginDone();
		}
	}

	public void moveFromToInTime( Point2D start, Point2D end, float duration )
	{
		moveFromToInTime( start.getX(), start.getY(), end.getX(), end.getY(), duration );
	}
	public void moveFromToInTime( float startX, float startY, float endX, float endY, float duration )
	{
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		
		xMover.setActive( true );
		yMover.setActive( true );
		
		xMover.setStartValue( startX );
		xMover.setEndValue( endX );
		xMover.setDuration( duration );
		
		yMover.setStartValue( startY );
		yMover.setEndValue( endY );
		yMover.setDuration( duration );
		
		// Axes are rewound here only while the plugin is running; otherwise activation resets
		// them.
		if( isActive() )
		{
			xMover.reset();
			yMover.reset();
		}
		// Cleared last, so the completion check in updatePlugin waits for this new move rather
		// than seeing the old one.
		xMoverDone = false;
		yMoverDone = false;
	}

	public void moveFromToWithSpeed( Point2D start, Point2D end, float speed )
	{
		moveFromToWithSpeed( start.getX(), start.getY(), end.getX(), end.getY(), speed );
	}
	public void moveFromToWithSpeed( float startX, float startY, float endX, float endY, float speed )
	{
		float duration = getDurationTimeToTravelGivenDistance( startX, startY, endX, endY, speed );
		moveFromToInTime( startX, startY, endX, endY, duration );
	}

	public void remapTime(float durationNew)
	{
		xMover.remapDuration(durationNew);
		yMover.remapDuration(durationNew);
	}

	/**
	 * Uses the endpoints of the last move, so it only makes sense after a move has been set up.
	 */
	public void remapSpeed( float speedNew )
	{
		float durationNew = getDurationTimeToTravelGivenDistance( startX, startY, endX, endY, speedNew );
		remapTime( durationNew );
	}

	private float getDurationTimeToTravelGivenDistance( float startX, float startY, float endX, float endY, float speed )
	{
		float xDiff = endX - startX;
		float yDiff = endY - startY;
		
		float distance = ( float ) Math.sqrt( xDiff*xDiff + yDiff*yDiff );
		// For (0,0) to (3,4) at speed 100, the distance is 5 and the duration is 0.05. A zero
		// speed gives infinity, or NaN for a zero-length move.
		return distance / speed;
	}
}
