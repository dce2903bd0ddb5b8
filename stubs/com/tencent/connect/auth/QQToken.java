// Stand-in for the QQ SDK's QQToken: the session handed to UserInfo. With no QQ sign-in it carries
// nothing.
package com.tencent.connect.auth;

public class QQToken {
}
