package com.ixteto.internal.dsp.evo;

public class RxEvoDspImpl {

}
