/*
 * Defines the built-in vocabulary tree as static data. VOCAS lists seven top-level entries: one
 * leaf with a raw resource id and six groups of leaves. ROOT wraps them as one group that a
 * selector can start from.
 */
package com.teldebex.study.eduword.tools.cram.framework.res.catesel.vocas;

import com.teldebex.study.eduword.tools.cram.R;

/**
 * Groups are built with a null id and leaves with an id and no children, so a leaf's listSubs
 * returns null; the tree holds 24 leaves in all.
 */
public class VocaPool {
	
	/* ================================================================ *
     * 1) 계층구조는 "나무 트리" 모양이며 "Sub가 있는 node(목차 이름)"이면 "subs"를 포함해야 한다.
     * 2) "Sub가 없는 leaf(단어장)"라면 "rawResID"를 지정해야 한다.
     * 3) 따라서, new CateDataX로 생성시 subs==null이면 rawResID를 지정하고,
     *	subs!=null 이면 rawResID는 null을 넣어주면 된다.
	 * ================================================================ */
	public static CateDataVoca[] VOCAS = {
		new CateDataVoca("기본 영단어", R.raw.default_voca),
		new CateDataVoca("공무원 시험", null, new CateDataVoca[]{
				new CateDataVoca("공무원 영단어 초급", R.raw.voca_gong_low),
				new CateDataVoca("공무원 영단어 중급", R.raw.voca_gong_middle),
				new CateDataVoca("공무원 영단어 고급", R.raw.voca_gong_high),
				new CateDataVoca("공무원 영단어 기출문제 영단어", R.raw.voca_gong_gichul)
		}),
		new CateDataVoca("수학능력시험", null, new CateDataVoca[]{
				new CateDataVoca("수능 영단어 초급 1500", R.raw.voca_sunung_low_1500),
				new CateDataVoca("수능 영단어 중급 2500", R.raw.voca_sunung_middle_2500),
				new CateDataVoca("수능 영단어 고급 1700", R.raw.voca_sunung_high_1700)
		}),
		new CateDataVoca("TOEIC", null, new CateDataVoca[]{
				new CateDataVoca("TOEIC 초급", R.raw.voca_toeic_low),
				new CateDataVoca("TOEIC 중급", R.raw.voca_toeic_middle),
				new CateDataVoca("TOEIC 고급", R.raw.voca_toeic_high),
		}),
		new CateDataVoca("TEPS", null, new CateDataVoca[]{
				new CateDataVoca("TEPS 초급", R.raw.voca_teps_low),
				new CateDataVoca("TEPS 중급", R.raw.voca_teps_middle),
				new CateDataVoca("TEPS 고급", R.raw.voca_teps_high),
		}),
		new CateDataVoca("TOEFL", null, new CateDataVoca[]{
				new CateDataVoca("TOEFL 초급", R.raw.voca_toefl_low),
				new CateDataVoca("TOEFL 중급", R.raw.voca_toefl_middle),
				new CateDataVoca("TOEFL 고급", R.raw.voca_toefl_high),
		}),
		new CateDataVoca("초중고등학교", null, new CateDataVoca[]{
				new CateDataVoca("초등영단어 800", R.raw.voca_cho_800),
				new CateDataVoca("중1 영단어", R.raw.voca_middle_1),
				new CateDataVoca("중2 영단어", R.raw.voca_middle_2),
				new CateDataVoca("중3 영단어", R.raw.voca_middle_3),
				new CateDataVoca("고교 공통", R.raw.voca_high_common),
				new CateDataVoca("고교 영어1", R.raw.voca_high_1),
				new CateDataVoca("고교 영어2", R.raw.voca_high_2),
		}),
	};

	/**
	 * VOCAS is initialized first in textual order, so ROOT receives the filled array. Placed above
	 * VOCAS, ROOT would get null and become a leaf. ROOT keeps the same array, so changing VOCAS
	 * elements changes ROOT's children.
	 */
	public static CateDataVoca ROOT = new CateDataVoca("단어장 선택", null, VOCAS);

}
