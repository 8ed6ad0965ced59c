/*
 * An empty public class that declares no fields, constructors or methods.
 */
package com.ixteto.internal;

public class IxtetoServiceVersion {

}
