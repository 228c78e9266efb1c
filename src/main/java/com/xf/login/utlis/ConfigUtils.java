/*
 * Builds the configuration for the one-click login authorization page, shown as a dialog whose
 * size and inner offsets are fractions of the screen measured in dp. Constant.ORIENTATION chooses
 * the fractions: 0.6 of the width by 0.75 of the height when true, otherwise 0.9 by 0.4. Whether
 * SPUtils holds the key "login|xfyx" chooses the extra views. Every page gets a "其他方式登录" text that
 * opens LoginHomeDialog. When the key is present, the page also gets an icon that opens
 * LoginImmediatelyDialog for switching accounts.
 */
package com.xf.login.utlis;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.xf.login.Constant;
import com.xf.login.dialog.LoginHomeDialog;
import com.xf.login.dialog.LoginImmediatelyDialog;

public class ConfigUtils {

    private static Display display;

    /**
     * dialog横竖屏弹窗 style
     *
     * @param context
     */
    public static ShanYanUIConfig getDialogUiConfig(final Context context) {
        // A fresh configuration and fresh custom views are built on each call. The click handlers
        // capture the outer context, which is why the parameter is final.
        LayoutInflater  lif=LayoutInflater.from(context);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metric = new DisplayMetrics();
        // Raw pixel metrics of the default display are read here. The margins below are set in
        // pixels, while the builder's sizes and offsets use the dp values derived next.
        manager.getDefaultDisplay().getMetrics(metric);
        int widthPixels = metric.widthPixels;  //获取屏幕宽度px
        int heightPixels = metric.heightPixels; //获取屏幕高度px
        float density = metric.density; //获取屏幕密度

        // For example, at 1080×1920 px and density 3 this gives 360×640 dp, which the dialog
        // fractions below scale down.
        int screenWidthDp = (int) (widthPixels / density);//屏幕宽度(dp)，如：分辨率320*480(这里是px)，密度为1.5，则屏幕宽度为screenWidthDp = 320/1.5 = 213dp
        int screenHeightDp = (int) (heightPixels / density);//屏幕高度

        // Drawables are looked up by resource name through XFGetIDUtlis rather than by generated R
        // ids, so the named drawables must exist in the packaged resources.
        Drawable authPageBg = context.getResources().getDrawable(XFGetIDUtlis.getDrawableId(context, "xf_shape_rounded_rectangle"));
        Drawable logoImg = context.getResources().getDrawable(XFGetIDUtlis.getDrawableId(context, "xf_login"));
        Drawable logBtnImg = context.getResources().getDrawable(XFGetIDUtlis.getDrawableId(context, "xf_shape_btn_red"));
        Drawable fanhui = context.getResources().getDrawable(XFGetIDUtlis.getDrawableId(context, "xf_return"));
        // The icon view is created in every case, but it is attached to the page only in the
        // branches where SPUtils reports the key present.
        ImageView img_fanhui =new ImageView(context);
        img_fanhui.setBackground(fanhui);

        TextView text =new TextView(context);
        // The size is 15×20 dp converted to pixels by density. At density 3 this is 45×60 px.
        RelativeLayout.LayoutParams params_1 = new RelativeLayout.LayoutParams((int) (15 * density), (int) (20 * density));
        // The margins place the view 8% of the dialog's pixel width and height in from its
        // top-left corner. With ORIENTATION true at 1080×1920 px, that is (int)(1080*0.6*0.08)=51
        // px left and (int)(1920*0.75*0.08)=115 px top.
        if (Constant.ORIENTATION) {

            params_1.setMargins((int) ((widthPixels * 0.6) * 0.08), (int) ((heightPixels * 0.75) * 0.08), 0, 0);
        } else {

            params_1.setMargins((int) ((widthPixels * 0.9) * 0.08), (int) ((heightPixels * 0.4) * 0.08), 0, 0);
        }
        params_1.addRule(RelativeLayout.ALIGN_LEFT);
        img_fanhui.setLayoutParams(params_1);
        text.setLayoutParams(params_1);

        text.setText("其他方式登录");
        text.setTextColor(0xff3a404c);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);

        // 自定义布局添加到授权页面
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The text is centred horizontally, and its top margin is 70% of the dialog's pixel
        // height. At 1920 px high with ORIENTATION true, that is (int)(1920*0.75*0.7)=1008 px.
        if (Constant.ORIENTATION) {

            params.setMargins(0, (int) ((heightPixels * 0.75) * 0.7), 0, 0);
        } else {

            params.setMargins(0, (int) ((heightPixels * 0.4) * 0.7), 0, 0);
        }

        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        text.setLayoutParams(params);
        lif.inflate(XFGetIDUtlis.getLayoutId(context, "oauth_loading_dialog"), null);

        // Four builder chains follow: the orientation flag picks the dialog fractions, and
        // SPUtils.contains picks whether the return icon is added. The chains are otherwise
        // identical, so a layout change must be repeated in all four.
        if (Constant.ORIENTATION) {

            // When the key is absent, only the "其他方式登录" text is added as a custom view.
            if (!SPUtils.contains(context, "login|xfyx")) {
                // With the 360×640 dp example, the dialog is 216×480 dp. The logo is 120×140 dp
                // (5/9 of the width, 7/24 of the height), and the number field, slogan, button and
                // privacy text sit at 144, 192, 240 and 384 dp (0.3, 0.4, 0.5 and 0.8 of the
                // dialog height).
                return new ShanYanUIConfig.Builder()
                        .setDialogTheme(true, (int) (screenWidthDp * 0.6), (int) (screenHeightDp * 0.75), 0, 0, false)//弹窗模式
                        .setAuthBGImgPath(authPageBg) //授权页背景
                        .setLogoImgPath(logoImg)//logo
                        .setLogoOffsetY(10)//logo偏移量
                        .setLogoWidth((int) (screenWidthDp * 0.6 * 5.0 / 9.0))
                        .setLogoHeight((int) (screenHeightDp * 0.75 * 7.0 / 24.0))
                        .setAuthNavHidden(true)//导航栏隐藏
                        .setNumFieldOffsetY((int) (screenHeightDp * 0.75 * 0.3))//手机号栏偏移量
                        .setSloganOffsetY((int) (screenHeightDp * 0.75 * 0.4))//认证品牌栏偏移量
                        .setLogBtnOffsetY((int) (screenHeightDp * 0.75 * 0.5))//登录按钮偏移量
                        .setLogBtnImgPath(logBtnImg)//登录按钮图片
                        .setPrivacyOffsetY((int) (screenHeightDp * 0.75 * 0.8))//条款语句偏移量
                        .setPrivacyText("同意", "和", " ", "并授权游戏获取本机账号")
                        .setAppPrivacyOne("游戏注册条款", Constant.PRIVACY_POLICY)
                        .addCustomView(text, true, false, new ShanYanCustomInterface() {
                            @Override
                            public void onClick(Context clickContext, View view) {
                                // Tapping the text opens LoginHomeDialog on the context given to
                                // getDialogUiConfig, not on the click context the SDK passes in.
                                new LoginHomeDialog(context).builder().show();
                            }
                        })
                        .build();
            } else {
                // When the key is present, the same layout gets a second custom view: the return
                // icon placed at the top-left margins computed above.
                return new ShanYanUIConfig.Builder()
                        .setDialogTheme(true, (int) (screenWidthDp * 0.6), (int) (screenHeightDp * 0.75), 0, 0, false)//弹窗模式
                        .setAuthBGImgPath(authPageBg)//授权页背景
                        .setLogoImgPath(logoImg)//logo
                        .setLogoOffsetY(10)//logo偏移量
                        .setLogoWidth((int) (screenWidthDp * 0.6 * 5.0 / 9.0))
                        .setLogoHeight((int) (screenHeightDp * 0.75 * 7.0 / 24.0))
                        .setAuthNavHidden(true)//导航栏隐藏
                        .setNumFieldOffsetY((int) (screenHeightDp * 0.75 * 0.3))//手机号栏偏移量
                        .setSloganOffsetY((int) (screenHeightDp * 0.75 * 0.4))//认证品牌栏偏移量
                        .setLogBtnOffsetY((int) (screenHeightDp * 0.75 * 0.5))//登录按钮偏移量
                        .setLogBtnImgPath(logBtnImg)//登录按钮图片
                        .setPrivacyOffsetY((int) (screenHeightDp * 0.75 * 0.8))//条款语句偏移量
                        .setPrivacyText("同意", "和", " ", "并授权游戏获取本机账号")
                        .setAppPrivacyOne("游戏注册条款", Constant.PRIVACY_POLICY)
                        .addCustomView(text, true, false, new ShanYanCustomInterface() {
                            @Override
                            public void onClick(Context clickContext, View view) {
                                new LoginHomeDialog(context).builder().show();
                            }
                        })
                        .addCustomView(img_fanhui, true, false, new ShanYanCustomInterface() {
                            @Override
                            public void onClick(Context clickContext, View view) {

                                // Tapping the icon opens LoginImmediatelyDialog titled "切换账号" with
                                // type "5".
                                new LoginImmediatelyDialog(context).builder().setTitle("切换账号").setType("5").show();
                            }
                        })
                        .build();

            }
                   }else{
          // With ORIENTATION false, the 360×640 dp example gives a 324×256 dp dialog. The logo is
          // 180×74 dp, and the offsets are 76, 102, 128 and 204 dp, truncated from 76.8, 102.4,
          // 128 and 204.8.
          if (!SPUtils.contains(context, "login|xfyx")) {
              return new ShanYanUIConfig.Builder()
                      .setDialogTheme(true, (int) (screenWidthDp * 0.9), (int) (screenHeightDp * 0.4), 0, 0, false)//弹窗模式
                      .setAuthBGImgPath(authPageBg) //授权页背景
                      .setLogoImgPath(logoImg)//logo
                      .setLogoOffsetY(10)//logo偏移量
                      .setLogoWidth((int) (screenWidthDp * 0.9 * 5.0 / 9.0))
                      .setLogoHeight((int) (screenHeightDp * 0.4 * 7.0 / 24.0))
                      .setAuthNavHidden(true)//导航栏隐藏
                      .setNumFieldOffsetY((int) (screenHeightDp * 0.4 * 0.3))//手机号栏偏移量
                      .setSloganOffsetY((int) (screenHeightDp * 0.4 * 0.4))//认证品牌栏偏移量
                      .setLogBtnOffsetY((int) (screenHeightDp * 0.4 * 0.5))//登录按钮偏移量
                      .setLogBtnImgPath(logBtnImg)//登录按钮图片
                      .setPrivacyOffsetY((int) (screenHeightDp * 0.4 * 0.8))//条款语句偏移量
                      .setPrivacyText("同意", "和", " ", "并授权游戏获取本机账号")
                      .setAppPrivacyOne("游戏注册条款", Constant.PRIVACY_POLICY)
                      .addCustomView(text, true, false, new ShanYanCustomInterface() {
                          @Override
                          public void onClick(Context clickContext, View view) {
                              new LoginHomeDialog(context).builder().show();
                          }
                      })
                      .build();
          } else {
              // This is the same layout with the return icon added, as in the other orientation.
              return new ShanYanUIConfig.Builder()
                      .setDialogTheme(true, (int) (screenWidthDp * 0.9), (int) (screenHeightDp * 0.4), 0, 0, false)//弹窗模式
                      .setAuthBGImgPath(authPageBg) //授权页背景
                      .setLogoImgPath(logoImg)//logo
                      .setLogoOffsetY(10)//logo偏移量
                      .setLogoWidth((int) (screenWidthDp * 0.9 * 5.0 / 9.0))
                      .setLogoHeight((int) (screenHeightDp * 0.4 * 7.0 / 24.0))
                      .setAuthNavHidden(true)//导航栏隐藏
                      .setNumFieldOffsetY((int) (screenHeightDp * 0.4 * 0.3))//手机号栏偏移量
                      .setSloganOffsetY((int) (screenHeightDp * 0.4 * 0.4))//认证品牌栏偏移量
                      .setLogBtnOffsetY((int) (screenHeightDp * 0.4 * 0.5))//登录按钮偏移量
                      .setLogBtnImgPath(logBtnImg)//登录按钮图片
                      .setPrivacyOffsetY((int) (screenHeightDp * 0.4 * 0.8))//条款语句偏移量
                      .setPrivacyText("同意", "和", " ", "并授权游戏获取本机账号")
                      .setAppPrivacyOne("游戏注册条款", Constant.PRIVACY_POLICY)
                      .addCustomView(text, true, false, new ShanYanCustomInterface() {
                          @Override
                          public void onClick(Context clickContext, View view) {
                              new LoginHomeDialog(context).builder().show();
                          }
                      })
                      .addCustomView(img_fanhui, true, false, new ShanYanCustomInterface() {
                          @Override
                          public void onClick(Context clickContext, View view) {

                              new LoginImmediatelyDialog(context).builder().setTitle("切换账号").setType("5").show();
                          }
                      }).build();
          }
      }

    }




}
