// Stand-in for the QQ SDK's UiError: the error passed to IUiListener.onError. This stand-in never
// reports one, since its requests end in onCancel.
package com.tencent.tauth;

public class UiError {
}
