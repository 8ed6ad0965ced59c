/*
 * Declares a class that has no fields or methods.
 */
package com.ixteto.modelb.view.newMission.newMap;

public class IxtetoAnnotationUtil {

}
