/*
 * Declares an empty class with no fields or methods.
 */
package com.ixteto.modelb.view.aircraft.fragment.setting;

public class SoftUpdateListFragment {
}
