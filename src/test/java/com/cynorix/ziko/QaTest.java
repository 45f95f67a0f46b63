package com.cynorix.ziko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class QaTest {

	static Knowledge3Activity qaList() throws Exception {
		Knowledge3Activity list = KnowledgeTest.tab(Knowledge3Activity.class);
		AppRun.waitFor(() -> list.listView.getAdapter() != null);
		return list;
	}

	static void scrollToEnd(Knowledge3Activity list) {
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list.listView, "mOnScrollListener");
		int total = list.listView.getCount();
		listener.onScroll(list.listView, total - 6, 6, total);
		listener.onScrollStateChanged(list.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void theListShowsTwentyPostsAndLoadsTheNextPageAtItsEnd() throws Exception {
		Knowledge3Activity list = qaList();
		assertEquals(20, Knowledge3Activity.posts.size());
		assertEquals(21, list.listView.getCount());
		scrollToEnd(list);
		assertEquals(View.VISIBLE, list.loadingBar.getVisibility());
		AppRun.waitFor(() -> list.loadingBar.getVisibility() == View.GONE);
		assertEquals(25, Knowledge3Activity.posts.size());
		assertEquals(26, list.listView.getCount());
		assertEquals("325", Knowledge3Activity.posts.get(24).get("postid"));
		assertEquals(3, list.currentPage);
		list.findViewById(R.id.backButton).performClick();
		assertEquals(YuYueActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		scrollToEnd(list);
		AppRun.waitFor(() -> list.loadingBar.getVisibility() == View.GONE);
		assertEquals(25, Knowledge3Activity.posts.size());
		assertEquals(3, list.currentPage);
	}

	@Test
	public void aTappedPostOpensItsQuestionPageFilledFromTheBackend() throws Exception {
		Knowledge3Activity list = qaList();
		shadowOf(list.listView).performItemClick(2);
		ViewPage3Activity pages = AppRun.next(list);
		TextView label = (TextView) pages.findViewById(R.id.viewpage3_page_index);
		assertEquals("3/20", label.getText().toString());
		ViewPager pager = (ViewPager) pages.findViewById(R.id.viewpage3);
		View page = (View) pager.findViewWithTag("http://app.backend.example/clinic/ask/hy_detail.php?qid=303").getParent();
		AppRun.waitFor(() -> page.findViewById(R.id.loadProgress).getVisibility() == View.GONE);
		assertEquals("血压偏高怎么办？（第3问）", KnowledgeTest.text(page, R.id.vptitle3));
		assertEquals("王先生", KnowledgeTest.text(page, R.id.vpusername));
		assertEquals("2013-05-03 09:04", KnowledgeTest.text(page, R.id.vpqtime));
		assertEquals("最近血压偏高，持续了一段时间，需要做哪些检查？", KnowledgeTest.text(page, R.id.vpquestion));
		assertEquals("2013-05-03 15:06", KnowledgeTest.text(page, R.id.vpatime));
		assertTrue(KnowledgeTest.text(page, R.id.vpanswer).startsWith("建议先做心电图和心脏彩超"));
		pager.setCurrentItem(4);
		AppRun.waitFor(() -> true);
		assertEquals("5/20", label.getText().toString());
		assertEquals(4, pages.currentIndex);
		pages.findViewById(R.id.viewpage3_ask).performClick();
		assertEquals(QuestionActivity.class.getName(),
				shadowOf(pages).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void askingPostsTheQuestionAndARefusedOneKeepsTheForm() throws Exception {
		AppRun.home();
		QuestionActivity form = Robolectric.buildActivity(QuestionActivity.class).setup().get();
		((EditText) form.findViewById(R.id.online_question_content)).setText("最近总是心慌");
		((EditText) form.findViewById(R.id.online_question_name)).setText("孙先生");
		form.findViewById(R.id.question_post_back).performClick();
		AppRun.waitFor(() -> !QuestionActivity.progressDialog.isShowing());
		assertEquals("网络忙或资料不正确！", ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertEquals("最近总是心慌", ((EditText) form.findViewById(R.id.online_question_content)).getText().toString());
		((EditText) form.findViewById(R.id.online_question_title)).setText("心慌怎么办");
		form.findViewById(R.id.question_post_back).performClick();
		AppRun.waitFor(form::isFinishing);
		assertEquals("提问成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("心慌怎么办", Backend.questions.get(Backend.questions.size() - 1).get("question_title"));
		assertEquals("孙先生", Backend.questions.get(Backend.questions.size() - 1).get("Post_name"));
	}

	@Test
	public void parsingRulesOfPostsAndQuestionDetails() throws Exception {
		Knowledge3Activity list = qaList();
		int before = Knowledge3Activity.posts.size();
		list.parsePosts("{\"state\":\"0\",\"data\":[{\"postid\":\"1\",\"title\":\"x\"}]}");
		list.parsePosts("{\"state\":\"1\",\"data\":[{\"postid\":\"1\",\"title\":\"x\"},{\"title\":\"no id\"}]}");
		assertEquals(before, Knowledge3Activity.posts.size());
		assertEquals(2, list.currentPage);

		shadowOf(list.listView).performItemClick(0);
		ViewPage3Activity pages = AppRun.next(list);
		View page = pages.inflater.inflate(R.layout.viewpager_detail3, null);
		page.findViewById(R.id.loadProgress).performClick();
		assertEquals("正在努力加载...", ShadowToast.getTextOfLatestToast());
		TextView title = (TextView) page.findViewById(R.id.vptitle3);
		title.setTag("u");
		ViewPage3DetailCallback callback = new ViewPage3DetailCallback(null, title, "u", title, title,
				title, title, title, (LinearLayout) page.findViewById(R.id.loadProgress));
		callback.onContentLoaded("e");
		assertEquals(View.GONE, page.findViewById(R.id.loadProgress).getVisibility());
		page.findViewById(R.id.loadProgress).setVisibility(View.VISIBLE);
		callback.onContentLoaded("{\"state\":\"0\",\"data\":{\"title\":\"拒绝\"}}");
		assertEquals("", title.getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.loadProgress).getVisibility());
	}
}
