/*
 * Lays objects out on a near-square grid centered on the mean of their starting points.
 * computeExposition averages the objects' sizes, picks the per-row count from the object count and
 * the width-to-height ratio, builds grid points around the origin row by row, then pairs them with
 * the objects in list order, offset from the center through scaleAdd with the multiplier. The
 * instance fields hold scratch values that each step reads from the one before, so the helpers
 * only work after computeExposition has set them.
 */
package she.utils.plugins.expose.exposeStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import she.exception.SHEException;
import she.utils.Point2D;
import she.utils.plugins.expose.IExposableObject;

public class SquareExposeStrategy implements IExposeStrategy
{

	@Override
	public Map<IExposableObject,Point2D> computeExposition(
		List<IExposableObject> sObjects, 
		Collection<Point2D> startingPoints, float sizeMultiplicator)
	{
		// The center depends only on the set of starting points, not on their order.
		this.centerPoint = this.computeCenterPoint(startingPoints);
		this.computeAverageWidthAndHeight(sObjects);
	
		this.ratio = averageWidth / averageHeight;
		float sqrtRatio = (float) Math.sqrt(this.ratio);
		float sqrtSum = (float) Math.sqrt(sObjects.size());
		
		// sqrt(n / ratio) makes total width (per row × width) about equal to total height (rows ×
		// height). With five objects averaging width 2 and height 1: ratio 2, ideal √5/√2 ≈ 1.58,
		// rounded to 2 per row, giving 3 rows.
		this.itemsPerRowIdeal = sqrtSum / sqrtRatio;
		// A single very tall object can give an ideal below 0.5, which rounds to 0; the floor of 1
		// avoids dividing by zero when counting rows.
		this.itemsPerRowActual = Math.max(1, Math.round(this.itemsPerRowIdeal));
		this.itemsPerColumnActual = this.computeItemsPerColumnActual(
			sObjects.size(), this.itemsPerRowActual);
		
		// metrika ctverce
		this.squareWidth = (itemsPerRowActual-1) * averageWidth;
		// Spans run between outer item centers, hence count minus one; one row or column gives
		// span zero. In the five-object example both spans are 2.
		this.squareHeight = (itemsPerColumnActual-1) * averageHeight;
		
		List<Point2D> pointMap = this.createPointMap();
		Map<IExposableObject,Point2D> expositionMap = this
			.createExpositionMap(sObjects, pointMap, sizeMultiplicator);
		
		return expositionMap;
	}
	
	/**
	 * NOT-public method used to create expositionMap
	 * @param sObjects exposed objects
	 * @param pointMap mapped points
	 * @param sizeMultiplicator multiplies distances from centerPoint
	 * @return map of objects to their exposed positions
	 */
	private Map<IExposableObject,Point2D> createExpositionMap(
		List<IExposableObject> sObjects, List<Point2D> pointMap, 
		float sizeMultiplicator)
	{
		// Rows times per-row count is at least the object count by the ceiling division, so counts
		// computed above pass this check.
		if (sObjects.size() > pointMap.size())
		{
			throw new SHEException("Algorithm is wrong! "
				+ "There is not enough points for all SimpleGUIObject!");
		}
		
		Map<IExposableObject,Point2D> expositionMap = new HashMap<>();
		int index = 0;
		for (IExposableObject sObject : sObjects)
		{
			// Objects take points in list order, so the first object gets the first point of the
			// top row.
			expositionMap.put(sObject, 
				this.centerPoint.scaleAdd(pointMap.get(index), sizeMultiplicator));
			index++;
		}
		
		return expositionMap;
	}
	
	/**
	 * PRIVATE METoDA, která definuje body, se kterýma budem pracovat.
	 */
	private List<Point2D> createPointMap()
	{
		List<Point2D> pointMap = new ArrayList<>();
		
		// pozice prvniho radku
		float rowPositionY = (squareHeight / 2);
			
		// Rows start at half the span above the origin and step down by the average height; the
		// example gives Y values 1, 0 and −1.
		for (int i = 0; i < itemsPerColumnActual; i++)
		{
			this.createPointMapRow(pointMap, rowPositionY);
			rowPositionY -= averageHeight;
		}

		return pointMap;
	}
	
	/**
	 * PRIVATE METHOD vytvoří punkty dané posunem na ose Y({@code rowPositionY})
	 * @param pointMap seznam, do ktereho se body pridavaji
	 * @param rowPositionY je pozice na ose Y
	 */
	private void createPointMapRow(
		List<Point2D> pointMap, float rowPositionY)
	{
		// left point
		float itemPositionX = -(squareWidth / 2);
		// Every row is filled fully, so the last row can hold more points than objects remain; the
		// surplus points stay unused.
		for (int i = 0; i < itemsPerRowActual; i++)
		{
			Point2D point = Point2D.fromCoordinates(
				itemPositionX, rowPositionY);
			pointMap.add(point);
			itemPositionX += averageWidth;
		}
	}
	
	private int computeItemsPerColumnActual(int numberOfItems, int itemsPerRow)
	{
		// Ceiling division: 5 items at 2 per row give 2 full rows plus one partial, so 3.
		int fullRows = numberOfItems / itemsPerRow;
		boolean notFullRow = (numberOfItems % itemsPerRow) != 0;

		return notFullRow ? fullRows+1 : fullRows;
	}

	private void computeAverageWidthAndHeight(List<IExposableObject> sObjects)
	{
		averageWidth = 0f;
		averageHeight = 0f;
		for (IExposableObject sObject : sObjects)
		{
			averageWidth += sObject.getSizeX();
			averageHeight += sObject.getSizeY();
		}

		// An empty list divides by zero here, which in float arithmetic yields NaN.
		averageWidth /= sObjects.size();
		averageHeight /= sObjects.size();
	}
	
	private Point2D computeCenterPoint(Collection<Point2D> sObjects)
	{
		float positionX = 0f, positionY = 0f;

		for (Point2D sObject : sObjects)
		{
			positionX += sObject.getX();
			positionY += sObject.getY();
		}

		positionX /= sObjects.size();
		positionY /= sObjects.size();

		return Point2D.fromCoordinates(positionX, positionY);
	}


	/**
	 * Scratch state overwritten on every computeExposition call.
	 */
	private float averageWidth;
	private float averageHeight;
	private float ratio;
	private Point2D centerPoint;
	private float itemsPerRowIdeal;
	private int itemsPerRowActual;
	private int itemsPerColumnActual;
	private float squareWidth;
	private float squareHeight;

}
