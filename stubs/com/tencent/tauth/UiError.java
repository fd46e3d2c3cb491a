// Stand-in for the QQ open SDK (com.tencent.tauth), a share service that cannot be had here: registers nothing, delivers nothing.
package com.tencent.tauth;

/** Why a QQ operation failed. */
public class UiError {
}
