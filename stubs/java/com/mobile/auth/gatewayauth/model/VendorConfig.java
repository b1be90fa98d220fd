// Stand-in for the carrier one-key sign-in SDK (no Maven coordinate): a carrier's configuration, named
// by AuthResponse.getVendorConfigs. No carrier is configured here.
package com.mobile.auth.gatewayauth.model;

public class VendorConfig {
}
