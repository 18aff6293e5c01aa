/*
 * Moves an IMovable2D from one point to another with a modulated profile, using one
 * ModulatedRobotFunction per axis. Instances come only from the nested Builder, which sets either
 * a duration shared by both axes or an overall speed that is split into per-axis speeds. The
 * private constructor builds the axis functions inactive. build() then calls init() to attach
 * listeners that forward values to the movable and flag each axis as done. updatePlugin turns the
 * plugin off and reports done once both flags are set.
 */
package she.utils.plugins.mover.modulatedMover;

import she.utils.Point2D;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.mover.IMovable2D;
import she.utils.robotFunctions.IRobotFunctionListener;
import she.utils.robotFunctions.modulatedRobotFunction.IModulatingFunction;
import she.utils.robotFunctions.modulatedRobotFunction.ModulatedRobotFunction;
import she.utils.robotFunctions.modulatedRobotFunction.ModulatingFunctionSinusAccelerateBrake;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

public class ModulatedMover extends AbstractPlugin
{
	private final ModulatedRobotFunction xMover;
	private final ModulatedRobotFunction yMover;
	private boolean xMoverDone = false;
	private boolean yMoverDone = false;
	
	private final IMovable2D movable;
	
	/**
	 * Called once by build(); calling it again would attach a second set of listeners to each
	 * axis.
	 */
	private void init()
	{
		xMover.addRobotListener( new IRobotFunctionListener()
		{
			@Override
			public void valueChanged( float value )
			{
				movable.setX( value );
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
		
		yMover.addRobotListener( new IRobotFunctionListener()
		{
			@Override
			public void valueChanged( float value )
			{
				movable.setY( value );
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

	@Override
	protected void setActivePlugin( boolean active )
	{
		xMover.setActive( active );
		yMover.setActive( active );
	}


	@Override
	protected void updatePlugin( float tpf )
	{
		xMover.update( tpf );
		yMover.update( tpf );
		
		if( xMoverDone && yMoverDone )
		{
			setActive( false );
			triggerPluginDone();
		}
	}
	
	
	/**
	 * The factory methods fix whether speed or duration is used, and the unused one stays 0.
	 * Without setters, the move goes from the origin to (1,0) with the no-acceleration modulation.
	 */
	public static class Builder
	{
		private final IMovable2D movable;
		private final boolean fromDuration;
		private float speed;
		private float duration;
		private Point2D startingPoint = Point2D.ZERO;
		private Point2D endingPoint = Point2D.ONE_X;
		private IModulatingFunction modulationFunction =  ModulatingFunctionSinusAccelerateBrake.withNoAcceleration();
		
		private Builder( IMovable2D movable, boolean fromDuration )
		{
			this.movable = movable;
			this.fromDuration = fromDuration;
		}
		public static Builder fromSpeed( IMovable2D movable, float speed )
		{
			Builder builder = new Builder( movable, false );
			builder.speed = speed;
			return builder;
		}
		
		public static Builder fromDuration( IMovable2D movable, float duration )
		{
			Builder builder = new Builder( movable, true );
			builder.duration = duration; 
			return builder;
		}
		
		public Builder setStartingPoint( Point2D point )
		{
			startingPoint = point;
			return this;
		}
		public Builder setEndingPoint( Point2D point )
		{
			endingPoint = point;
			return this;
		}
		public Builder setModulatingFunction( IModulatingFunction function )
		{
			modulationFunction = function;
			return this;
		}
		
		public ModulatedMover build()
		{
			ModulatedMover mover = new ModulatedMover( this );
			mover.init();
			return mover;
		}
	}
	
	
	private ModulatedMover( Builder builder )
	{
		movable = builder.movable;
		// Duration mode gives both axes the same duration, so they finish together.
		if( builder.fromDuration )
		{
			xMover = ModulatedRobotFunction.Builder
					.fromDuration( builder.duration )
					.setModulatingFunction( builder.modulationFunction )
					.setStartingValue( builder.startingPoint.getX() )
					.setEndingValue( builder.endingPoint.getX() )
					.build();
			
			yMover = ModulatedRobotFunction.Builder
					.fromDuration( builder.duration )
					.setModulatingFunction( builder.modulationFunction )
					.setStartingValue( builder.startingPoint.getY() )
					.setEndingValue( builder.endingPoint.getY() )
					.build();
		}
		else
		{
			// Speed mode splits the overall speed so that the axis with the longer distance gets
			// the full value.
			float xSpeed = getXSpeed( builder.speed, builder.startingPoint, builder.endingPoint );
			float ySpeed = getYSpeed( builder.speed, builder.startingPoint, builder.endingPoint );
			
			xMover = ModulatedRobotFunction.Builder
					.fromSpeed( xSpeed )
					.setModulatingFunction( builder.modulationFunction )
					.setStartingValue( builder.startingPoint.getX() )
					.setEndingValue( builder.endingPoint.getX() )
					.build();
			
			yMover = ModulatedRobotFunction.Builder
					.fromSpeed( ySpeed )
					.setModulatingFunction( builder.modulationFunction )
					.setStartingValue( builder.startingPoint.getY() )
					.setEndingValue( builder.endingPoint.getY() )
					.build();
		}
		// Both axis functions start inactive, so nothing moves until the plugin is activated.
		xMover.setActive( false );
		yMover.setActive( false );
	}

	/**
	 * The longer axis keeps the full speed and the shorter one is scaled by the distance ratio:
	 * from (0,0) to (6,3) at speed 10, x gets 10 and y gets 5. With equal distances both axes get
	 * the full speed; if both distances are zero, 0/0 gives NaN.
	 */
	private float getXSpeed( float speed, Point2D startingPoint, Point2D endingPoint )
	{
		float distanceX = Math.abs( startingPoint.getX()-endingPoint.getX() );
		float distanceY = Math.abs( startingPoint.getY()-endingPoint.getY() );
		if( distanceX > distanceY )
		{
			return speed;	
		}
		else
		{
			return speed * ( distanceX / distanceY );
		}
		
	}

	/**
	 * Mirror of getXSpeed. For the default (0,0) to (1,0), y gets 0 because its distance is 0,
	 * while x gets the full speed.
	 */
	private float getYSpeed( float speed, Point2D startingPoint, Point2D endingPoint )
	{
		float distanceX = Math.abs( startingPoint.getX()-endingPoint.getX() );
		float distanceY = Math.abs( startingPoint.getY()-endingPoint.getY() );
		if( distanceY > distanceX )
		{
			return speed;	
		}
		else
		{
			return speed * ( distanceY / distanceX );
		}
	}
}
