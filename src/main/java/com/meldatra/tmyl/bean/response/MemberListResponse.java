/*
 * One page of MemberVO items; list and last come from PagerResponse.
 */
package com.meldatra.tmyl.bean.response;

import com.meldatra.tmyl.bean.vo.MemberVO;

public class MemberListResponse extends PagerResponse<MemberVO> {
}
