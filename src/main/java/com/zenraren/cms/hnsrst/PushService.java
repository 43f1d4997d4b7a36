/*
 * Adds nothing to JCommonService; all behaviour is inherited from JPush.
 */
package com.zenraren.cms.hnsrst;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
