package com.cynorix.ziko;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynorix.ziko.tools.ArticleFileTool;
import com.cynorix.ziko.tools.ContentLoader;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

	static <T extends Activity> T tab(Class<T> type) throws Exception {
		return Robolectric.buildActivity(type, new Intent(AppRun.home(), type)).setup().get();
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void tabOneListsArticlesAndOpensThePagerAtTheTappedOne() throws Exception {
		KnowledgeActivity list = tab(KnowledgeActivity.class);
		ListView listView = list.listView;
		AppRun.waitFor(() -> listView.getAdapter() != null && listView.getCount() == 4);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("如何正确测量血压", text(listView.getChildAt(1), R.id.knowledgeTitle));
		list.findViewById(R.id.knowledge_back).performClick();
		assertEquals(YuYueActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		shadowOf(listView).performItemClick(1);
		ViewPageActivity pager = AppRun.next(list);
		TextView label = (TextView) pager.findViewById(R.id.viewpage_page_index);
		assertEquals("2/4", label.getText().toString());
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewpage);
		AppRun.waitFor(() -> viewPager.getChildCount() > 1
				&& text(viewPager.getChildAt(1), R.id.vptitle).length() > 0);
		View page = viewPager.getChildAt(1);
		assertEquals("如何正确测量血压", text(page, R.id.vptitle));
		assertEquals("测量前静坐5分钟，袖带与心脏同高，连续测两次取平均值。", text(page, R.id.vpcontent));
		assertEquals(View.GONE, page.findViewById(R.id.vpprogressbar).getVisibility());
		assertEquals("测量前静坐5分钟，袖带与心脏同高，连续测两次取平均值。",
				ArticleFileTool.readArticle("tid102").split("@%@")[1]);
		viewPager.setCurrentItem(3);
		AppRun.waitFor(() -> true);
		assertEquals("4/4", label.getText().toString());
		pager.findViewById(R.id.viewpage_back).performClick();
		assertEquals(0, viewPager.getChildCount());
		assertTrue(pager.isFinishing());
	}

	@Test
	public void tabTwoListsItsOwnKindAndItsAskImageOpensTheConsultation() throws Exception {
		Knowledge2Activity list = tab(Knowledge2Activity.class);
		AppRun.waitFor(() -> list.listView.getAdapter() != null && list.listView.getCount() == 4);
		assertEquals("介入治疗简介", text(list.listView.getChildAt(0), R.id.knowledgeTitle));
		list.findViewById(R.id.backButton).performClick();
		YuYueActivity yuyue = AppRun.next(list);
		WebView webView = (WebView) yuyue.findViewById(R.id.yuyue_webview);
		assertEquals("http://app.backend.example/clinic/online_ask.php", shadowOf(webView).getLastLoadedUrl());
		assertTrue(shadowOf(webView).getWebViewClient() instanceof YuYueWebViewClient);
		String link = "http://app.backend.example/clinic/online_ask.php?did=2";
		assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
		assertEquals(link, shadowOf(webView).getLastLoadedUrl());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void aCachedArticleIsReadFromItsFileAndAFailedOneLeavesThePageEmpty() throws Exception {
		AppRun.home();
		ArticleFileTool.writeArticle("tid201", "缓存的标题@%@缓存的正文");
		ArticleFileTool.writeArticle("tid202", "正文为空的标题@%@");
		ViewPageActivity.pageIds = new int[] { 201, 999, 202 };
		ViewPageActivity pager = Robolectric.buildActivity(ViewPageActivity.class,
				new Intent().putExtra("tid", 0)).setup().get();
		ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewpage);
		AppRun.waitFor(() -> viewPager.getChildCount() == 2
				&& viewPager.getChildAt(1).findViewById(R.id.vpprogressbar).getVisibility() == View.GONE
				&& viewPager.getChildAt(0).findViewById(R.id.vpprogressbar).getVisibility() == View.GONE);
		assertEquals("缓存的标题", text(viewPager.getChildAt(0), R.id.vptitle));
		assertEquals("", text(viewPager.getChildAt(1), R.id.vptitle));
		assertEquals("", text(viewPager.getChildAt(1), R.id.vpcontent));
		viewPager.setCurrentItem(1);
		AppRun.waitFor(() -> viewPager.getChildCount() == 3
				&& viewPager.getChildAt(2).findViewById(R.id.vpprogressbar).getVisibility() == View.GONE);
		assertEquals("正文为空的标题", text(viewPager.getChildAt(2), R.id.vptitle));
		assertEquals("", text(viewPager.getChildAt(2), R.id.vpcontent));
	}

	@Test
	public void aListWhoseServerIsDownClosesItsDialogAndSaysSo() throws Exception {
		AppRun.home();
		Backend.stop();
		try {
			for (Class<? extends Activity> type : Arrays.asList(KnowledgeActivity.class, Knowledge2Activity.class,
					DoctorListActivity.class, RecommendActivity.class)) {
				ShadowToast.reset();
				Robolectric.buildActivity(type, new Intent()).setup();
				AppRun.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
				assertEquals("网络不可用或网络忙~", ShadowToast.getTextOfLatestToast());
			}
		} finally {
			Backend.start();
		}
	}

	@Test
	public void parsingRulesOfArticles() throws Exception {
		assertEquals("标题@%@正文",
				ContentLoader.parseArticle("{\"state\":\"1\",\"data\":{\"title\":\"标题\",\"body\":\"正文\"}}"));
		assertEquals("e", ContentLoader.parseArticle("{\"state\":\"0\",\"data\":{}}"));
		assertEquals("e", ContentLoader.parseArticle("<html>"));
		AppRun.home();
		assertEquals("", ArticleFileTool.writeArticle("tid1", "内容"));
		assertEquals("内容", ArticleFileTool.readArticle("tid1"));
		assertEquals("e", ArticleFileTool.readArticle("tid2"));
		Knowledge2Activity list = tab(Knowledge2Activity.class);
		assertEquals(0, list.parseArticles("{\"state\":\"0\",\"data\":[{\"id\":\"1\",\"title\":\"x\"}]}").size());
		KnowledgeActivity list1 = tab(KnowledgeActivity.class);
		assertEquals(0, list1.parseList("{oops").size());
		assertEquals("网络不可用或网络忙~", ShadowToast.getTextOfLatestToast());
	}
}
