/*
 * Holds the map's walkable points and finds the shortest chain between two of them.
 */
package com.quateria.kingssmith2.states.map.avatarManager.mapGraph;

import java.util.ArrayList;
import java.util.List;

public class MapGraph {
	
	private List<MapGraphPoint> points;
	
	private MapGraph() {
		super();
		points = new ArrayList<MapGraphPoint>();
	}
	
	public static MapGraph newInstance() {
		return new MapGraph();
	}
	
	public void addMapGraphPoint(MapGraphPoint point) {
		points.add(point);
	}
	
	public void makeNeighbours(MapGraphPoint point1, MapGraphPoint point2) {
		point1.addNeighbour(point2);
		point2.addNeighbour(point1);
	}
	
	public List<MapGraphPoint> findPath(MapGraphPoint from, MapGraphPoint to) {
		
		// Only registered points are reset, so every point reachable from 'from' must have been
		// added, or marks left from an earlier search can cut it off.
		for(MapGraphPoint point:points) {
			point.resetForSearch();
		}
		
		return from.searchFor(to);
	}
}
