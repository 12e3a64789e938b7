/*
 * Answers routing queries over the navigation graphs of venues. setNodeMap must run before
 * findNearestNodes, which dereferences nodeMap without a null check; it also passes the collection
 * to NavGraph.loadGraphs. getCachedRoutes keeps one NavGraph for the last floor and venue
 * requested, and getRoutesFor works on that same cached graph. The nearest-node and nearest-edge
 * searches find where a point joins the graph.
 */
package com.quadarix.core;

import com.quadarix.core.models.MPLatLng;

import java.util.ArrayList;
import java.util.List;

final class RouteFinder {

	RouteLayerCollection listener;
	GraphCollection nodeMap;
	NavGraph cache;
	int cachedFloor;
	String cachedName;
	MPFastSphericalUtils sphericalUtils = new MPFastSphericalUtils( 0 );

	public void setNodeMap( GraphCollection graph ) {
		this.nodeMap = graph;
		NavGraph.loadGraphs( graph );
	}

	public void setListener( RouteLayerCollection l ) {
		this.listener = l;
	}

	public List getCachedRoutes( int floorIndex, int startNodeIdx, String venueID, List filteredCategories, List filteredNodes, List _filteredEdge ) {

		// Rebuild the graph if the floor index or venue differs from the cached one.
		if( cache == null || cachedFloor != floorIndex || !cachedName.equals( venueID ) ) {
			cache = new NavGraph( floorIndex, venueID, filteredCategories, filteredNodes, _filteredEdge );
			cachedFloor = floorIndex;
			cachedName = venueID;
		}

		return cache.buildPath( startNodeIdx );
	}

	public List findNearestNodes( MPPoint p, String venue, int requestedCount, List filtered ) {
		int floorIndex = p.getFloorIndex();
		GraphCollection routeMap = this.nodeMap;
		List nodeList = null;

		FloorGraphData graph = routeMap.findGraph( venue );
		if( graph != null ) {
			List<MPNodeData> nearestNodes;
			List<Double> nearestDistances;

			nearestNodes = new ArrayList<>();
			nearestDistances = new ArrayList<>();

			MPLatLng latlng = p.getLatLng();
			double lng = latlng.getLng(),
					lat = latlng.getLat();

			sphericalUtils.updateReferenceLatitude( lat );
			MPNodeData nodeList2[] = (MPNodeData[])NavGraph.getNodeDataMap().get( venue );
			if( nodeList2 == null )
				return null;

			for( MPNodeData node : nodeList2 ) {
				if( node == null )
					continue;

				MPRouteCoordinate c = node.coordinate;
				if( (int)c.getZIndex() != floorIndex )
					continue;

				// The list is kept sorted by squared distance and capped at requestedCount. With
				// requestedCount 2 and distances [1, 4], a node at 3 stops the scan at index 1, so
				// the list becomes [1, 3, 4] and is trimmed to [1, 3]. A node at 5 reaches no
				// break, so addNode stays false and the node is skipped. While the list is short,
				// a node farther than all the others is appended at the end.
				boolean addNode = nearestDistances.size() < requestedCount;
				// Squared distance preserves ordering, so no square root is needed for ranking.
				double distance = sphericalUtils.sqrDistance( lat, lng, c.getLat(), c.getLng() );
				int idx = 0;

				// Find the sorted insertion position for this node
				for( Double neighborDistance : nearestDistances ) {
					if( distance < neighborDistance || nearestNodes.isEmpty() ) {
						addNode = true;
						break;
					}

					idx++;
				}


				if( addNode ) {
					nearestDistances.add( idx, distance );
					nearestNodes.add( idx, node );

					if( nearestNodes.size() > requestedCount ) {
						nearestDistances.remove( nearestDistances.size() - 1 );
						nearestNodes.remove( nearestNodes.size() - 1 );
					}

				}
			}

			nodeList = nearestNodes;
		}
		return nodeList;
	}

	public List getRoutesFor( List nodes ) {
		List res;

		if( cache == null || nodes.isEmpty() ) {
			res = null;
		} else {
			res = cache.toPathEdges( nodes );
		}

		return res;
	}

	public RouteEndpoints findNearestEdge( MPPoint p, String venue, List filtered ) {
		List nearestNodesInFloor = findNearestNodes( p, venue, 10, filtered );
		RouteEndpoints nearestEdge = null;
		double minDistance = Double.MAX_VALUE;

		if( nearestNodesInFloor == null ) {
			return null;
		}

		for( Object object : nearestNodesInFloor ) {
			MPNodeData nodeData = (MPNodeData)object;

			for( RouteEndpoints edge : nodeData.edgesList ) {
				MPLatLng startPos = edge.getStartNode().coordinate.getLatLng();
				MPLatLng endPos = edge.getEndNode().coordinate.getLatLng();

				double distToSeg = GeoMath.distanceToSegment( p.getLatLng(), startPos, endPos );

				// The strict comparison keeps the first edge found when two are equally near; null
				// is returned if no candidate node has edges.
				if( minDistance > distToSeg ) {
					minDistance = distToSeg;
					nearestEdge = edge;
				}
			}
		}

		return nearestEdge;
	}

	public MPLatLng projectOntoEdge( MPPoint p, RouteEndpoints edge ) {
		MPLatLng startPos = edge.getStartNode().coordinate.getLatLng();
		MPLatLng endPos = edge.getEndNode().coordinate.getLatLng();

		return GeometryUtils.closestPointOnSegment(
				p.getLatLng(),
				startPos,
				endPos
		);
	}

	public List getNodes( String venueID ) {
		return NavGraph.getTransitionNodes( venueID );
	}
}
