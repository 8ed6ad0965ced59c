package com.ixteto.internal;

public class IxtetoModuleService {

}
