/*
 * A named map position with neighbours, able to find the shortest chain of points to another point
 * by depth-first search. Each point remembers the shortest distance at which the current search
 * reached it and drops any later arrival that is not shorter. The path starts at the origin and
 * ends at the target, or is null when no chain links them.
 */
package com.quateria.kingssmith2.states.map.avatarManager.mapGraph;

import java.util.ArrayList;
import java.util.List;

import she.utils.Point2D;

public class MapGraphPoint {
	private final Point2D point;
	private final List<MapGraphPoint> neightbours; 
	/**
	 * MAX_VALUE means the current search has not reached this point yet.
	 */
	private float minDistance = Float.MAX_VALUE;
	private String name;
	
	private MapGraphPoint(String name, Point2D point) {
		super();
		this.point = point;
		this.name = name;
		neightbours = new ArrayList<MapGraphPoint>();
	}
	
	public static MapGraphPoint fromPoint(String name, Point2D point) {
		return new MapGraphPoint(name, point);
	}
	
	public static MapGraphPoint fromPosition(String name, float x, float y) {
		return fromPoint(name, Point2D.fromCoordinates(x, y));
	}
	
	public String getName() {
		return this.name;
	}
	
	void addNeighbour(MapGraphPoint point) {
		neightbours.add(point);
	}
	
	public Point2D getPosition() {
		return point;
	}
	
	void resetForSearch() {
		minDistance = Float.MAX_VALUE;
	}
	
	List<MapGraphPoint> searchFor(MapGraphPoint point) {
		List<MapGraphPoint> path = new ArrayList<MapGraphPoint>();
		path.add(this);
		FindResult result = findPathToPoint(point, path, 0.0f);
		return result == null ? null : result.getPath();
	}
	
	private float distanceTo(MapGraphPoint point){
		return this.point.distance(point.getPosition());
	}
	
	// depth-first search pruned by the shortest distance already seen at each point
	private FindResult findPathToPoint(MapGraphPoint point, List<MapGraphPoint> actualPath, float actualDistance) {
		// Using >= also drops arrivals at equal distance, so loops end. With A-B 3, B-C 4 and A-C
		// 10, a search from A reaches C at 7 through B, drops the direct arrival at 10 and returns
		// A, B, C.
		if (actualDistance>=minDistance)
			return null;
		
		minDistance = actualDistance;

		FindResult result;
		
		if (point.equals(this)) {
			result = new FindResult(actualDistance, actualPath);
			return result;
		}
			
		
		// This local shadows the field: from here it holds the smallest result distance among the
		// neighbours, not this point's search mark.
		float minDistance = Float.MAX_VALUE;
		FindResult minResult = null;
		for(MapGraphPoint neighbour:neightbours) {
			// Each branch gets its own copy of the path, so sibling branches never share one list.
			List<MapGraphPoint> newPath = new ArrayList<MapGraphPoint>(actualPath);
			newPath.add(neighbour);
			float newDistance = actualDistance + distanceTo(neighbour);
			
			result = neighbour.findPathToPoint(point, newPath, newDistance);
			
			if (result!=null)
			if (result.getDistance()<minDistance) {
				minDistance =       result.getDistance();
				minResult = result;
			}
		}
	
		return minResult;
		
	}
	
	private static class FindResult{
		private float distance;
		private List<MapGraphPoint> path;
		
		public FindResult(float distance, List<MapGraphPoint> path) {
			super();
			this.setDistance(distance);
			this.setPath(path);
		}
		public float getDistance() {
			return distance;
		}
		public void setDistance(float distance) {
			this.distance = distance;
		}
		public List<MapGraphPoint> getPath() {
			return path;
		}
		public void setPath(List<MapGraphPoint> path) {
			this.path = path;
		}
	}
}
