/*
 * Subclasses the JPush common service without adding any behaviour.
 */
package com.lanbera.neuro.jpush;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
