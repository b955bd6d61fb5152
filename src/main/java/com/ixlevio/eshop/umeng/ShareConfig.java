package com.ixlevio.eshop.umeng;

/**
 * Share settings. The system share sheet used by ShareService needs none, so this holds nothing.
 */
public class ShareConfig {
}
