/*
 * Base activity that places each screen's layout in a shared frame with a title bar, registers the
 * activity with AppManager and routes HTTP results to overridable hooks. onCreate works in a fixed
 * order: it sets the window features, inflates the layout from getViewId, binds ButterKnife, and
 * reads the BaseExtraBean extra, calling getParamts only when that extra exists. It then calls
 * initData and finally applies controlTitle. Because the class implements ObserverCallBack, a
 * subclass can be passed straight to requestGetOrPost; back then posts the result to
 * backSuccessHttp or backFailureHttp. All the show and dismiss helpers share one waitDialog field.
 */
package com.dradatro.tagou.agorapi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dradatro.tagou.MainApplication;
import com.dradatro.tagou.R;

import java.util.Map;

public abstract class BaseParentsActivity extends AppCompatActivity implements OnLoadDataListener, AnsynHttpRequest.ObserverCallBack {

  public TextView baseTitleTv;
  public RelativeLayout baseTitleRl;
  public FrameLayout mContainer;
  public TextView baseTitleRightTv;
  public ImageView baseTitleRightIv;
  public RelativeLayout dataBg;
  public MainApplication application;
  public BaseExtraBean baseExtraBean;
  public View mView;
  /**
   * Set while a loading dialog is showing, and set back to null by dismissDialog and
   * dismissWaitDialog.
   */
  protected Dialog waitDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The check compares the simple class name, so only a subclass named exactly CallActivity gets
    // fullscreen with no title. requestWindowFeature must run before setContentView, or Android
    // throws.
    if ("CallActivity".equals(getClass().getSimpleName())) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base);
    AppManager.getAppManager().addActivity(this);
    baseTitleTv = findViewById(R.id.base_title_tv);
    baseTitleRl = findViewById(R.id.base_title_rl);
    mContainer = findViewById(R.id.base_container);
    baseTitleRightTv = findViewById(R.id.base_title_right_tv);
    baseTitleRightIv = findViewById(R.id.base_title_right_Iv);
    dataBg = findViewById(R.id.user_data_bg);
    // The layout is inflated with no parent, so the layout_ attributes on its root are ignored and
    // addView applies default parameters.
    mView = View.inflate(this, getViewId(), null);
    mContainer.addView(mView);
    application = (MainApplication) getApplicationContext();
    // Binding runs after the subclass view is attached, so views in that layout can be found.
    ButterKnife.bind(this);
    // The key matches the extra written by startThisActivity and startThisActivityForResult.
    baseExtraBean = (BaseExtraBean) getIntent().getSerializableExtra("baseExtraBean");
    if (baseExtraBean != null) {
      // Runs before initData, so subclasses can copy fields out of baseExtraBean first.
      getParamts();
    }
    initData();
    // controlTitle is read once here, after initData; to change the bar later, call controlTitleRl
    // again.
    controlTitleRl();
  }


  protected abstract boolean controlTitle();

  protected abstract void initData();

  /**
   * Layout resource id that is inflated into the base container.
   */
  protected abstract int getViewId();

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // dismissWaitDialog skips a finishing activity, so the dialog is dismissed here directly.
    if (waitDialog != null && waitDialog.isShowing()) {
      waitDialog.dismiss();
    }
  }

  public void controlTitleRl() {
    if (controlTitle()) {
      baseTitleRl.setVisibility(View.VISIBLE);
    } else {
      baseTitleRl.setVisibility(View.GONE);
    }
  }

  public void getParamts() {

  }

  public void middleText(String text) {
    baseTitleTv.setText(text);
  }

  public void rightText(String text) {
    baseTitleRightTv.setVisibility(View.VISIBLE);
    baseTitleRightTv.setText(text);
  }

  public void rightImg(int resoure) {
    baseTitleRightIv.setVisibility(View.VISIBLE);
    baseTitleRightIv.setImageResource(resoure);
  }

  public void rightTvClick(View view) {

  }

  /**
   * finishAfterTransition exists from API 21, so older versions fall back to finish.
   */
  public void back(View v) {
    if (Build.VERSION.SDK_INT >= 21) {
      finishAfterTransition();
    } else {
      finish();
    }
  }

  /**
   * 显示加载框
   */
  public void showWaitDialog(final boolean cancel) {
    // isFinishing is checked again inside the runnable because the activity may start finishing
    // before it runs. The dialog is only created when none is showing, so repeated calls don't
    // stack dialogs.
    if (isFinishing()) {
      return;
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (!isFinishing() && (waitDialog == null || !waitDialog.isShowing())) {
          waitDialog = DialogUtils.createLoadingDialog(BaseParentsActivity.this, "努力加载中", cancel);
          waitDialog.show();
          LogUtil.i("waitDialong.......");
        }
      }
    });

  }

  /**
   * Unlike dismissWaitDialog, this version does not check isFinishing again inside the runnable.
   */
  public void dismissDialog() {
    if (isFinishing()) {
      return;
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (waitDialog != null && waitDialog.isShowing()) {
          waitDialog.dismiss();
          waitDialog = null;
        }
      }
    });
  }

  /**
   * 取消等待dialog
   */
  public void dismissWaitDialog() {
    if (isFinishing()) {
      return;
    }
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (!isFinishing() && waitDialog != null && waitDialog.isShowing()) {
          waitDialog.dismiss();
          waitDialog = null;
        }

      }
    });
  }

  public void startThisActivity(Class<? extends Activity> cls) {
    startActivity(new Intent(this, cls));
  }

  public void startThisActivity(Class<? extends Activity> cls, BaseExtraBean extraBean) {
    Intent intent = new Intent(this, cls);
    intent.putExtra("baseExtraBean", extraBean);
    startActivity(intent);
  }

  public void startThisActivityForResult(Class<? extends Activity> cls, int requestCode) {
    startActivityForResult(new Intent(this, cls), requestCode);
  }

  public void startThisActivityForResult(Class<? extends Activity> cls, int requestCode, BaseExtraBean extraBean) {
    Intent intent = new Intent(this, cls);
    intent.putExtra("baseExtraBean", extraBean);
    startActivityForResult(intent, requestCode);
  }

  @Override
  public void onSuccessNoBody(String data, String status, String message) {

  }

  @Override
  public void onException() {

  }

  /**
   * 处理不同状态的response
   *
   * @param responseCode  http是否响应成功
   * @param responseValue json
   * @param resultCode    返回当前观察的code
   */
  @CallSuper
  @Override
  public void back(final String responseValue, int responseCode, final int resultCode, final Map<String, String> params) {
    // Results are posted through MainApplication.handler, so the hooks run as separate messages
    // after back returns. A responseCode other than the two handled ones reaches neither hook.
    dismissWaitDialog();
    switch (responseCode) {
      case HttpStaticApi.SUCCESS_HTTP:
        MainApplication.handler.post(new Runnable() {
          @Override
          public void run() {
            backSuccessHttp(responseValue, resultCode, params);
          }
        });
        break;
      case HttpStaticApi.FAILURE_HTTP:
        MainApplication.handler.post(new Runnable() {
          @Override
          public void run() {
            backFailureHttp(responseValue, resultCode, params);
          }
        });
        break;
    }
  }

  /**
   * The default only dismisses the dialog; a second dismiss has no effect because of the isShowing
   * check.
   */
  public void backSuccessHttp(String data, int resultCode, Map<String, String> params) {
    dismissWaitDialog();
  }


  public void backFailureHttp(String data, int resultCode, Map<String, String> params) {
    dismissWaitDialog();
  }
}
