/*
 * Shows a fixed introduction screen: onCreate hides the title bar, inflates the about layout and
 * puts hard-coded text into the introduction view, while onPause and onResume report the screen's
 * visibility to StatService.
 */
package com.cynorix.ziko;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

public class AboutActivity extends Activity
{
	private TextView introView;
	String tag="AboutActivity message";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, or the title bar can no longer be
		// removed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.about);

		introView = (TextView) findViewById(R.id.companyIntroduction);
		introView.setText("       示例数码工作室是一家专注于为医疗健康服务提供专业化网络互动支持的高新技术企业。经过多年的快速发展，示例数码工作室已俨然成为国内网络医疗服务领域的领跑者。\n"
				        + "       示例数码工作室依托强大的专业医疗咨询中心，拥有先进的网络技术、内容开发与制作团队，凭借专业化的网络营销策划队伍，致力于为广大用户提供个性化、互动化、智能化的卓越在线医疗服务体验。\n"
				        + "       目前，公司所支持的服务类网站包括示例一号站、示例二号站、示例三号站、心胸互动领域的专业网站-示例四号站等众多网站。通过网络向用户提供丰富健康资讯及互动咨询，并积极研究更个性化、多元化的健康服务产品；"
				        + "通过网络，用户也能在任何时间和地点获得健康服务。公司更将 致力于移动网络等技术研发，为用户提供最快捷、最广泛、最优质的随身医疗专业服务。");
	}
	
	public void onPause(){
		super.onPause();
		StatService.onPause(this);
	}
	
	public void onResume(){
		super.onResume();
		StatService.onResume(this);
	}

}
