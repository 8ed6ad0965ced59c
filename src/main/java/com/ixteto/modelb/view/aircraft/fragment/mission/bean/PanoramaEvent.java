/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.ixteto.modelb.view.aircraft.fragment.mission.bean;

public class PanoramaEvent {
}
