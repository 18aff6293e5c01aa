/*
 * Contract for layout strategies: given objects, their starting points and a size multiplier,
 * return each object's exposed target position.
 */
package she.utils.plugins.expose.exposeStrategy;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import she.utils.Point2D;
import she.utils.plugins.expose.IExposableObject;

/**
 * Rozhraní pro strategie vysunute objektů.
 */
public interface IExposeStrategy
{

	public Map<IExposableObject, Point2D> computeExposition(
		List<IExposableObject> sObjects, 
		Collection<Point2D> startingPoints, 
		float sizeMultiplicator);

}
