package com.ixteto.sdk.legal;

public final class R {

  private R() {
  }
}
