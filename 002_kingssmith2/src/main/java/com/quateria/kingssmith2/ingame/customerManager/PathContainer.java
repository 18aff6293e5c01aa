/*
 * Holds a customer's enter and exit paths of waypoints. fromBothPaths stores both arrays as given.
 * fromEnterPath derives the exit path by reversing the enter path into a new array, so an enter
 * path A, B, C gives the exit path C, B, A, sharing the same Vector3D objects.
 */
package com.quateria.kingssmith2.ingame.customerManager;

import utils.Vector3D;

class PathContainer {
    private final Vector3D[] enterPath;
    private final Vector3D[] exitPath;
    
    private PathContainer(Vector3D[] enterPath, Vector3D[] exitPath) {
        this.enterPath = enterPath;
        this.exitPath = exitPath;
    }
    
    public static PathContainer fromBothPaths(Vector3D[] enterPath, Vector3D[] exitPath) {
        return new PathContainer(enterPath, exitPath);
    }
    
    public static PathContainer fromEnterPath(Vector3D[] enterPath) {
        Vector3D[] exitPath = makeReversePath(enterPath);
        return PathContainer.fromBothPaths(enterPath, exitPath);
    }
    
    private static Vector3D[] makeReversePath(Vector3D[] path) {
        Vector3D[] reverse = new Vector3D[path.length];
        for(int i=0; i<path.length; i++) {
            reverse[i] = path[path.length - 1 - i];
        }
        
        return reverse;
    }

    public Vector3D[] getEnterPath() {
        return enterPath;
    }

    public Vector3D[] getExitPath() {
        return exitPath;
    }
}
