/*
 * Drives an IMovable2D along a chain of straight segments by reusing one Mover2D. Activation
 * starts the segment at the current index. Each finished segment advances the index and starts the
 * next one. After the last segment the plugin turns itself off and reports done. The path must be
 * set before activation, since starting a segment reads it.
 */
package she.utils.plugins.mover.curveMover.polyline;

import she.exception.SHEException;
import she.utils.plugins.AbstractPlugin;
import she.utils.plugins.mover.IMovable2D;
import she.utils.plugins.mover.curveMover.ICurveMover;
import she.utils.plugins.mover.linearMover2D.Mover2D;
import she.utils.scriptEvents.IScriptEvent;
import she.utils.scriptEvents.IScriptEventListener;

import utils.Vector3D;

public class PolyLineCurveMover extends AbstractPlugin implements ICurveMover
{
	private final Mover2D mover;
	private float speed = 100f;
	private Vector3D[] path;
	/**
	 * Index of the current segment's start point; the segment runs from path[i] to path[i+1].
	 */
	private int actualLineIndex = 0;
	private boolean autoOff = true;
	
	public PolyLineCurveMover()
	{
		mover = new Mover2D();
		mover.setAutoOff( false );
		mover.setActive( false );
		
		mover.addListener( new IScriptEventListener()
		{
			@Override
			public void scriptEventFinished( IScriptEvent event )
			{
				// With a 3-point path, segments 0 and 1 run; after the second one finishes the
				// index is 2, which reaches length-1, so the run ends instead of reading past the
				// array.
				actualLineIndex++;
				if( actualLineIndex >= path.length-1 )
				{
					if( autoOff )
					{
						setActive( false );
					}
					triggerPluginDone();
				}
				else
				{
					moveAlongCurrentLine( actualLineIndex );
				}
			}
		} );
	}
	
	public PolyLineCurveMover( IMovable2D movable )
	{
		this();
		setMovable( movable );
	}

	/**
	 * Only true is accepted: false throws, and true changes nothing.
	 */
	public void setAutoOff( boolean autoOff )
	{
		if( !autoOff )
		{
			throw new SHEException( "PolyLineCurveMover does not support non-autoOff version." );
		}
		
	}

	public void setMovable( IMovable2D movable )
	{
		mover.setMovable2D( movable );	
	}

	public void setPathVectors( Vector3D[] path )
	{
		if( path.length < 2 )
		{
			throw new SHEException( "Path must contain at least 2 vectors!" );
		}
		this.path = path;
	}
	
	public void setSpeed( float speed )
	{
		this.speed = speed;
	}

	/**
	 * Only rewinds to the first segment; it neither stops nor restarts the motion.
	 */
	public void reset()
	{
		actualLineIndex = 0;
	}

	@Override
	protected void setActivePlugin( boolean active )
	{
		mover.setActive( active );
		if( active )
		{
			moveAlongCurrentLine( actualLineIndex );
		}
	}

	@Override
	protected void updatePlugin( float tpf )
	{
		mover.update( tpf );
	}

	private void moveAlongCurrentLine( int actualLineIndex )
	{
		Vector3D startVector = path[actualLineIndex];
		Vector3D endVector = path[actualLineIndex + 1];
		mover.moveFromToWithSpeed(	startVector.getX(),
									startVector.getY(),
									endVector.getX(),
									endVector.getY(),
									speed );
	}
}
