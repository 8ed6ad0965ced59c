package com.ixteto.internal;

public class IxtetoListenerManager {

}
