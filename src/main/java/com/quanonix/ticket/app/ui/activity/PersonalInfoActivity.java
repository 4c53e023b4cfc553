/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, email and
 * interests. onCreate binds views and looks up the account and media services, then builds
 * animations, callbacks and views before the first account load. Gender and birthday are changed
 * in slide-up panels over a fading background and sent as partial update requests. Nickname, email
 * and interests open other activities, and an OK result triggers a reload. A new avatar goes
 * camera or gallery, then crop, then a 120×120 decode, then a Base64 upload. Every request is
 * tagged with hashCode() so onDestroy can cancel it.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.squareup.picasso.Picasso;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AccountVo;
import com.quanonix.ticket.app.ui.widget.AvatarPopupWindow;
import com.quanonix.ticket.app.ui.widget.TagCloudView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.UploadMediaMo;
import com.quanonix.ticket.biz.requestMo.UpdateAccountInfoRequestMo;
import com.quanonix.ticket.biz.requestMo.UploadMediaRequestMo;
import com.quanonix.ticket.biz.service.MediaService;
import com.quanonix.ticket.biz.service.UserOrderService;
import com.quanonix.ticket.biz.order.impl.AccountOrderRemoteImpl;
import com.quanonix.ticket.biz.order.impl.MediaServiceImpl;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.ResultCallback;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;
import com.quanonix.ticket.common.util.FileUtils;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PersonalInfoActivity extends TicketBaseActivity {

   @Bind(R.id.btn_header_left) IconfontTextView btnHeaderLeft;
   @Bind({R.id.tv_header_name}) TextView tvHeaderName;
   @Bind({R.id.btn_header_right}) IconfontTextView btnHeaderRight;
   @Bind({R.id.line_header_bottom}) View lineHeaderBottom;

   @Bind({R.id.iv_avatar}) CircleImageView ivAvatar;
   @Bind({R.id.layout_avatar}) RelativeLayout layoutAvatar;

   @Bind({R.id.tv_nickname}) TextView tvNickname;
   @Bind({R.id.layout_nickname}) RelativeLayout layoutNickname;

   @Bind({R.id.tv_gender}) TextView tvGender;
   @Bind({R.id.layout_gender}) RelativeLayout layoutGender;

   @Bind({R.id.tv_birthday}) TextView tvBirthday;
   @Bind({R.id.layout_birthday}) RelativeLayout layoutBirthday;

   @Bind({R.id.tv_email}) TextView tvEmail;

   @Bind({R.id.tv_interest_tips}) TextView tvInterestTips;
   @Bind({R.id.layout_email}) RelativeLayout layoutEmail;

   @Bind({R.id.tcv_interest_tags}) TagCloudView tcvInterestTags;
   @Bind({R.id.layout_interest}) RelativeLayout layoutInterest;

   @Bind({R.id.bg_under_popview}) View bgUnderPopView;

   @Bind({ R.id.ihttb_head_line }) View ihttbHeadLine;
   @Bind({ R.id.ihttb_left }) TextView ihttbLeft;
   @Bind({ R.id.ihttb_right }) TextView ihttbRight;
   @Bind({ R.id.datepicker_birthday }) DatePicker datepickerBirthday;
   @Bind({ R.id.layout_update_birthday }) LinearLayout layoutUpdateBirthday;

   @Bind({ R.id.btn_man }) Button btnMan;
   @Bind({ R.id.btn_woman }) Button btnWoman;
   @Bind({ R.id.btn_genderpop_cancel }) Button btnGenderpopCancel;
   @Bind({ R.id.layout_update_gender }) LinearLayout layoutUpdateGender;

   /**
    * Shared by the birthday, gender and avatar popups to fade bgUnderPopView in; fadeOutAnimation
    * fades it out again.
    */
   private Animation fadeInAnimation;
   Animation fadeOutAnimation;
   /**
    * Vertical slides over 300 ms: show moves a panel from halfScreenHeight pixels below its place
    * up to 0, and hide moves it back down.
    */
   private TranslateAnimation birthdayShowAnimation;
   private TranslateAnimation birthdayHideAnimation;
   private TranslateAnimation genderShowAnimation;
   private TranslateAnimation genderHideAnimation;

   /**
    * Set in onCreate before initAnimations reads it. With integer division, 1920 px gives 960 and
    * 1921 px also gives 960.
    */
   private int halfScreenHeight; //屏幕的高度的一半

   private UserOrderService accountService;


   /**
    * The last date string sent from the picker, in yyyy-MM-dd form.
    */
   private String birthday;

   private MediaService mediaService;

   /**
    * Request codes go to startActivityForResult or the permission request; onActivityResult and
    * onRequestPermissionsResult compare them with ==, so all must stay distinct.
    */
   private static final int REQUEST_ACCOUNT_REFRESH      = 1; //账户信息的刷新

   private static final int REQUEST_MODIFY_USER_NAME     = 2;  //修改用户名的请求

   private static final int REQUEST_MODIFY_EMAIL = 3;              //修改邮箱的请求

   private static final int REQUEST_SELECT_INTEREST = 4;          //选择兴趣爱好的请求

    public static final int REQUEST_PICK_PHOTO = 0x07d0;         //相册的请求

   public static final int REQUEST_TAKE_PHOTO = 2001;           //拍照的请求

   public static final int REQUEST_CROP_PHOTO = 2002;           //图片的裁剪的请求

   public static final int REQUEST_CAMERA_PERMISSION = 2003; //相机的权限的请求

   AccountVo account; //自己的账户的信息的对象

   AvatarPopupWindow avatarPopup; //选择头像的弹出的窗口的实例

    private Bitmap cachedBitmap; //图片的矩阵的对象

   /**
    * The bitmap decoded from the cropped photo; it is recycled before each replacement and in
    * onDestroy.
    */
   private Bitmap avatarBitmap; //头像的图片的矩阵的对象


   /**
    * Built by initCallbacks, each with this activity; the result of every service request comes
    * back through one of these.
    */
   private ResultCallback<AccountMo> accountCallback; //用户的账户信息的回调

   private ResultCallback<BaseMo> birthdayCallback;   //生日信息的回调

   private ResultCallback<BaseMo> genderCallback;    //性别的信息的回调

   private ResultCallback<UploadMediaMo> uploadCallback;  //上传个人的头像的信息的回调

   private ResultCallback<BaseMo> profileCallback; //个人信息的回调

    /**
     * Given to avatarPopup in initViews; both are null until initCallbacks runs.
     */
    private PopupWindow.OnDismissListener dismissListener;

    private View.OnClickListener clickListener;



   /**
    * The order matters: halfScreenHeight feeds initAnimations, initCallbacks must create the
    * listeners initViews hands to avatarPopup, and loadAccount needs accountService.
    */
   @Override protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_personal_info);

      ButterKnife.bind(this);

      halfScreenHeight = AppUtil.getInstance().getDisplayMetrics(this).heightPixels / 2; //获取屏幕的高度的一半

      // The service is looked up by its interface name with an implementation class name and cast
      // to the interface; mediaService is obtained the same way.
      accountService = (UserOrderService) ShawshankServiceManager.getSafeShawshankService(UserOrderService.class.getName(),
            AccountOrderRemoteImpl.class.getName());

      mediaService = (MediaService) ShawshankServiceManager.getSafeShawshankService(MediaService.class.getName(),
            MediaServiceImpl.class.getName());
      
      initAnimations();
      initCallbacks();
      initViews();
      loadAccount();
   }


   /**
    * Each call starts a new request tagged with hashCode(); its result is delivered to
    * accountCallback, and onDestroy cancels it by that same tag.
    */
   private void loadAccount() {
      accountService.getAccount(hashCode(), accountCallback);
   }

   /**
    * 初始化不同操作的响应的回调
    */
   private void initCallbacks() {
      accountCallback = new AccountRequestCallback(this);
      birthdayCallback = new PersonalInfoBaseMoCallback(this);
      genderCallback = new GenderBaseMoCallback(this);
      uploadCallback = new AvatarUploadCallback(this);
      profileCallback = new PersonalInfoCallback(this);
      dismissListener = new PersonalInfoPopDismissListener(this);
      clickListener = new PersonalInfoPhotoClickListener(this);
   }

   /**
    * Starts capture only when the device has a camera and requestCameraPermission returns true.
    * When it returns false nothing starts here, and onRequestPermissionsResult calls this again
    * once the permission is granted.
    */
   final void openCamera() { //对于权限的动态的申请的检测
      if (AppUtil.getInstance().hasCamera(this)) {
         if (AppUtil.getInstance().requestCameraPermission(this, REQUEST_CAMERA_PERMISSION)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT makes the camera write the full-size photo to the given file instead of
            // returning a thumbnail in the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(FileUtils.getPhotoFile()));
            intent.putExtra("orientation", 0);
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
         }
      } else {
         Toast.makeText(this, getResources().getString(R.string.user_no_camera),
               Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * 上传的头像的对象的操作
    * @param uploadMediaMo
    */
   final void updateAvatar(UploadMediaMo uploadMediaMo) { // 对于网上传头像的处理
      if (!AppUtil.getInstance().isEmpty2(uploadMediaMo.mediaName)) {
         UpdateAccountInfoRequestMo requestMo =
               new UpdateAccountInfoRequestMo(null, null, null, null,uploadMediaMo.mediaName, null);
         accountService.updateAccountInfo(hashCode(), requestMo, profileCallback);
      }
   }

   final void refreshAccount() { // 重新加载用户的信息
      loadAccount();
   }


   final void onCaptureDismissed() {

   }

   /**
    * 动画的初始化的操作
    */
   private void initAnimations() { //对于动画的初始化
      fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_show_half_second);
      fadeInAnimation.setAnimationListener(new PopShowAnimationListener(this));
      fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_hide_half_second);
      fadeOutAnimation.setAnimationListener(new PopHideAnimationListener(this));
      // The TranslateAnimation arguments are fromX, toX, fromY and toY in pixels. Only Y changes,
      // from halfScreenHeight to 0, which slides the panel up into place.
      birthdayShowAnimation = new TranslateAnimation(0, 0, halfScreenHeight, 0);
      birthdayShowAnimation.setDuration(300);
      birthdayShowAnimation.setAnimationListener(new BirthdayShowAnimationListener(this));
      genderShowAnimation = new TranslateAnimation(0, 0, halfScreenHeight, 0);
      genderShowAnimation.setDuration(300);
      genderShowAnimation.setAnimationListener(new GenderShowAnimationListener(this));
      birthdayHideAnimation = new TranslateAnimation(0, 0, 0, halfScreenHeight);
      birthdayHideAnimation.setDuration(300);
      birthdayHideAnimation.setAnimationListener(new BirthdayHideAnimationListener(this));
      genderHideAnimation = new TranslateAnimation(0, 0, 0, halfScreenHeight);
      genderHideAnimation.setDuration(300);
      genderHideAnimation.setAnimationListener(new GenderHideAnimationListener(this));
   }
   /**
    * At most one panel is closed per press, with the birthday panel checked first; the activity
    * finishes only when neither panel is visible.
    */
   @Override public void onBackPressed() {
      if (layoutUpdateBirthday.getVisibility() == View.VISIBLE) {
         hideBirthdayPopup();
      } else if (layoutUpdateGender.getVisibility() == View.VISIBLE) {
         hideGenderPopup();
      } else {
         finish();
      }
   }

   /**
    * clearAnimation cancels any show animation still running, so the hide animations start from a
    * clean state; this method does not set visibility itself.
    */
   private void hideBirthdayPopup() {
      bgUnderPopView.clearAnimation();
      layoutUpdateBirthday.clearAnimation();
      bgUnderPopView.startAnimation(fadeOutAnimation);
      layoutUpdateBirthday.startAnimation(birthdayHideAnimation);
   }

   private void hideGenderPopup() {
      bgUnderPopView.clearAnimation();
      layoutUpdateGender.clearAnimation();
      bgUnderPopView.startAnimation(fadeOutAnimation);
      layoutUpdateGender.startAnimation(genderHideAnimation);
   }

   /**
    * Sends "M" only when tvGender is empty or shows something other than the man label. For
    * example, if tvGender already reads the man label, the tap sends nothing and leaves the panel
    * open.
    */
   @OnClick(R.id.btn_man) public void onClickManBtn() { //选择性别的操作
      if (AppUtil.getInstance().isEmpty2(tvGender.getText())
            || !getString(R.string.man).equals(tvGender.getText())) { //选择的性别与当前的不同
         updateGender("M");
      }
   }

   @OnClick(R.id.btn_woman) public void onClickWoManBtn() { //选择女生
      if (AppUtil.getInstance().isEmpty2(tvGender.getText())
            || !getString(R.string.woman).equals(tvGender.getText())) {
         updateGender("F"); //标示的是女生
      }
   }

   @OnClick(R.id.ihttb_left) //生日，点击的弹出的窗口的关闭的处理操作
   public void onClickCloseBirthdayPopViewBtn() {
      hideBirthdayPopup();
   }

   @OnClick(R.id.btn_genderpop_cancel)
   public void onClickCloseGenderPopViewBtn() {
      hideGenderPopup();
   }

   /**
    * The empty body is intended: the binding only makes the birthday panel consume its own taps.
    */
   @OnClick(R.id.layout_update_birthday) public void onClickUpdatePopView() {  //点击的弹出的窗口的响应的处理

   }

   /**
    * Calendar.set fills only the date and keeps the current time of day. DatePicker months are
    * zero-based like Calendar's, so year 1990, month 4, day 17 becomes millis that format as
    * "1990-05-17".
    */
   @OnClick(R.id.ihttb_right) public void onClickUpdateBirthdayBtn() {
      Calendar calendar = Calendar.getInstance();
      calendar.set(datepickerBirthday.getYear(), datepickerBirthday.getMonth(),
            datepickerBirthday.getDayOfMonth());

      String dateStr = String.valueOf(calendar.getTimeInMillis());
      birthday = DateUtils.formatMillis(dateStr, "yyyy-MM-dd");
      if (!AppUtil.getInstance().isEmpty2(birthday)) {
         updateBirthday(birthday);
      }
   }

   /**
    * The update request fills only its second argument (the birthday), and the result goes to
    * birthdayCallback; the parameter shadows the field of the same name.
    */
   private void updateBirthday(String birthday) {
      UpdateAccountInfoRequestMo requestMo =
            new UpdateAccountInfoRequestMo(null, birthday, null, null, null, null);
      accountService.updateAccountInfo(hashCode(), requestMo, birthdayCallback);
   }

   /**
    * The update request fills only its third argument with "M" or "F", and the result goes to
    * genderCallback.
    */
   private void updateGender(String gender) {
      UpdateAccountInfoRequestMo requestMo =
            new UpdateAccountInfoRequestMo(null, null, gender, null, null, null);
      accountService.updateAccountInfo(hashCode(), requestMo, genderCallback);
   }

   /**
    * Closes whichever panels are visible, then always reloads the account, even when no panel was
    * open.
    */
   final void hidePopups() {
      if (layoutUpdateBirthday.getVisibility() == View.VISIBLE) {
         hideBirthdayPopup();
      }
      if (layoutUpdateGender.getVisibility() == View.VISIBLE) {
         hideGenderPopup();
      }
      loadAccount();
   }

   /**
    * Like the other row handlers, it does nothing until account passes the isEmpty2 check.
    */
   @OnClick(R.id.layout_birthday) public void onClickBirthdayBtn() {  //点击的生日的按钮响应的处理操作
      if (!AppUtil.getInstance().isEmpty2(account)) {
         bgUnderPopView.clearAnimation();
         layoutUpdateBirthday.clearAnimation();
         bgUnderPopView.startAnimation(fadeInAnimation);
         layoutUpdateBirthday.startAnimation(birthdayShowAnimation);
      }
   }


   /**
    * Closes whichever panels are visible but, unlike hidePopups, does not reload the account.
    */
   @OnClick(R.id.bg_under_popview) public void onClickBgUnderPopVuew() { //点击的弹出的下方的视图的对象的操作
      if (layoutUpdateBirthday.getVisibility() == View.VISIBLE) {
         hideBirthdayPopup();
      }
      if (layoutUpdateGender.getVisibility() == View.VISIBLE) {
         hideGenderPopup();
      }
   }

   /**
    * tvHeaderName serves only as the window anchor; the popup appears at the bottom centre of the
    * screen, and only the background fades, without a slide.
    */
   @OnClick(R.id.layout_avatar) public void onClickAvatarBtn() { // 上传头像的处理的操作
      if (!AppUtil.getInstance().isEmpty2(account)) {
         avatarPopup.showAtLocation(tvHeaderName, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
         bgUnderPopView.clearAnimation();
         bgUnderPopView.startAnimation(fadeInAnimation);
      }
   }

   /**
    * Passes the current account as the "accountVo" extra; a RESULT_OK return triggers a reload in
    * onActivityResult.
    */
   @OnClick(R.id.layout_nickname) public void onClickUserNameBtn() { // 修改用户名的操作
      if (!AppUtil.getInstance().isEmpty2(account)) {
         Intent intent = new Intent();
         intent.setClass(this, ModifyUserNameActivity.class);
         intent.putExtra("accountVo", account);
         startActivityForResult(intent, REQUEST_MODIFY_USER_NAME);
      }
   }

   @OnClick(R.id.layout_email) public void onClickEmailBtn() {  // 邮箱的点击的响应的对象的操作
      if (!AppUtil.getInstance().isEmpty2(account)) {
         Intent intent = new Intent(this, ModifyEmailActivity.class);
         intent.putExtra("accountVo", account);
         startActivityForResult(intent, REQUEST_MODIFY_EMAIL);
      }
   }

   @OnClick(R.id.layout_interest) public void onClickInterestBtn() {
      if (!AppUtil.getInstance().isEmpty2(account)) {
         Intent intent = new Intent(this, SelectInterestActivity.class);
         intent.putExtra("accountVo", account);
         startActivityForResult(intent, REQUEST_SELECT_INTEREST);
      }
   }

   @OnClick(R.id.layout_gender) public void onClickGenderBtn() { // 对于性别的事件的点击的操作
      if (!AppUtil.getInstance().isEmpty2(account)) {
         bgUnderPopView.clearAnimation();
         layoutUpdateGender.clearAnimation();
         bgUnderPopView.startAnimation(fadeInAnimation);
         layoutUpdateGender.startAnimation(genderShowAnimation);
      }
   }


   @OnClick(R.id.btn_header_left) public void onClickBackBtn() {
      onBackPressed();
   }

   /**
    * Must follow initCallbacks, because the popup takes clickListener and dismissListener at
    * construction time.
    */
   private void initViews() {
      tvHeaderName.setText(getResources().getString(R.string.personal_info));
      btnHeaderRight.setVisibility(View.INVISIBLE);
      //默认的 avatarPop的初始化的对象的操作
      avatarPopup = new AvatarPopupWindow(this,clickListener);
      avatarPopup.setOnDismissListener(dismissListener);

   }

   /**
    * Runs only when account is present. If the head image URL is empty, Picasso is not called and
    * ivAvatar keeps its previous image. At the end the picker is reset to the account's birthday.
    */
   final void showAccountInfo() { // 账户信息的显示的操作
      if (!AppUtil.getInstance().isEmpty2(account)) {
         //显示的头像的操作
         if(!AppUtil.getInstance().isEmpty2(account.getHeadimgUrl())){
            Picasso.with(this).load(account.getHeadimgUrl()).placeholder(R.mipmap.image_default2).resizeDimen
                  (R.dimen.user_personal_info_icon_width_heigh,R.dimen
                        .user_personal_info_icon_width_heigh)
                  .into(ivAvatar);
         }
         tvNickname.setText(account.getNickname());
         // A birthday of -1 or below counts as unset and clears the text; otherwise the epoch
         // millis are formatted as yyyy-MM-dd.
         if (!AppUtil.getInstance().isEmpty2(account.getBirthday()) && account.getBirthday()
               > -1) {
            tvBirthday.setText(DateUtils.formatMillis(String.valueOf(account.getBirthday()), "yyyy-MM-dd"));
         } else {
            tvBirthday.setText("");
         }
         tvEmail.setText(account.getEmail());
         tvGender.setText(genderLabel(account.getGender()));
         // Either the tips text or the tag cloud is shown, never both at once.
         if (!AppUtil.getInstance().isEmpty2(account.getInterest())) {
            tvInterestTips.setVisibility(View.GONE);
            tcvInterestTags.setVisibility(View.VISIBLE);
            tcvInterestTags.setTags(toInterestNames(account.getInterest()));
         } else {
            tvInterestTips.setVisibility(View.VISIBLE);
            tcvInterestTags.setVisibility(View.GONE);
         }
         initBirthdayPicker();
      }
   }

   //将兴趣的类型转换为显示的名称
   private List<String> toInterestNames(List<String> interests) {
      List<String> names = null;
      if (!AppUtil.getInstance().isEmpty2(interests)) {
         names = new ArrayList<String>();
         if (interests.contains("SCIENCE_FICTION_FILM")) {
            names.add(getString(R.string.science_fiction_film));
         }
         if (interests.contains("FEATURE_FILM")) {
            names.add(getString(R.string.feature_film));
         }
         if (interests.contains("ROMANCE_FILM")) {
            names.add(getString(R.string.romance_film));
         }
         if (interests.contains("HORROR_FILM")) {
            names.add(getString(R.string.horror_film));
         }
         if (interests.contains("YOUTH_FILM")) {
            names.add(getString(R.string.youth_film));
         }
         if (interests.contains("CARTOON_FILM")) {
            names.add(getString(R.string.cartoon_film));
         }
         if (interests.contains("SUSPENSE_FILM")) {
            names.add(getString(R.string.suspense_film));
         }
         if (interests.contains("DOCUMENT_FILM")) {
            names.add(getString(R.string.document_film));
         }
         if (interests.contains("COMEDY_FILM")) {
            names.add(getString(R.string.comedy_film));
         }
         if (interests.contains("ACTION_FILM")) {
            names.add(getString(R.string.action_film));
         }
         if (interests.contains("FICTION_FILM")) {
            names.add(getString(R.string.fiction_film));
         }
         if (interests.contains("WAR_FILM")) {
            names.add(getString(R.string.war_film));
         }
      }
      return names;
   }

   /**
    * "M" maps to the man label and "F" to the woman label; null or any other value gives an empty
    * string.
    */
   private String genderLabel(String gender) {
      return "M".equals(gender) ? getString(R.string.man)
            : "F".equals(gender) ? getString(R.string.woman) : "";
   }

   /**
    * 初始化生日的选择器
    */
   private void initBirthdayPicker() {
      datepickerBirthday.setCalendarViewShown(false);
      Calendar calendar = Calendar.getInstance();
      if (!AppUtil.getInstance().isEmpty2(account.getBirthday()) && account.getBirthday() > -1) {
         calendar.setTimeInMillis(account.getBirthday());
      } else {
         calendar.setTimeInMillis(System.currentTimeMillis());
      }
      datepickerBirthday.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH), null);
      datepickerBirthday.setMaxDate(System.currentTimeMillis());
   }

   /**
    *  对于头像数据的上传的操作
    * @param uploadBitStr
    */
   private void uploadAvatarImage(String uploadBitStr) {
      UploadMediaRequestMo requestMo =
            new UploadMediaRequestMo(uploadBitStr, (long) uploadBitStr.length());
      mediaService.uploadMedia(hashCode(), requestMo, uploadCallback);
   }



   /**
    * 启动相机的功能的响应的操作
    * @param requestCode
    * @param resultCode
    * @param data
    */
   @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      if (resultCode == Activity.RESULT_OK) {
         if (requestCode == REQUEST_PICK_PHOTO) {
            // A gallery result without a URI shows a toast and stops before cropping.
            if (data.getData() == null) {
               AppUtil.getInstance().showToast(this, getString(R.string.pic_not_valid));
               return;
            }
            AppUtil.getInstance().cropImage(this, data.getData(), REQUEST_CROP_PHOTO, true);
         }

         if (requestCode == REQUEST_TAKE_PHOTO) {
            // inSampleSize 2 decodes the photo at half its width and height, so 4000×3000 becomes
            // 2000×1500. The bitmap is then rotated by the degree read from the file, saved, and
            // handed to the cropper.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;

            FileUtils.saveBitmap(this, FileUtils.rotateBitmap(
                  FileUtils.readPictureDegree(FileUtils.getPhotoDir() + "user_photo_raw.jpg"),
                  BitmapFactory.decodeFile(FileUtils.getPhotoDir() + "user_photo_raw.jpg", options)));
            //开启的系统的图片的剪裁的功能的操作
            AppUtil.getInstance().cropImage(this, Uri.fromFile(FileUtils.getPhotoFile()), REQUEST_CROP_PHOTO, true);
         }

         // The previous avatar bitmap is recycled first. The cropped file is decoded at a 120×120
         // target, and NO_WRAP keeps line breaks out of the Base64 text. The upload runs only for
         // a non-empty string, and the photo files are cleared either way.
         if (requestCode == REQUEST_CROP_PHOTO) {
            if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
               avatarBitmap.recycle();
            }
            avatarBitmap =
                  FileUtils.decodeScaledBitmap(FileUtils.getPhotoDir() + "user_photo_temp.jpg", 120, 120);

            byte[] bytes = FileUtils.bitmapToBytes(avatarBitmap);

            String uploadBitStr = Base64.encodeToString(bytes, Base64.NO_WRAP);

            if (!AppUtil.getInstance().isEmpty2(uploadBitStr)) {
               uploadAvatarImage(uploadBitStr);
            }
            FileUtils.clearPhotoFiles();
         }

         // These four codes all just reload the account, so changes made on those screens appear
         // after returning.
         if (requestCode == REQUEST_ACCOUNT_REFRESH) { // 个人资料的重新加载用户的数据
            loadAccount();
         }

         if (requestCode == REQUEST_SELECT_INTEREST) { //兴趣选择的页面的返回的时候，重加载用户的信息的操作
            loadAccount();
         }
         if (requestCode == REQUEST_MODIFY_EMAIL) { // 修改邮箱返回的时候，需要重新的加载用户的信息
            loadAccount();
         }
         if (requestCode == REQUEST_MODIFY_USER_NAME) {
            loadAccount();
         }
      }
   }

   /**
    * A grantResults[0] of 0 is PackageManager.PERMISSION_GRANTED; an empty array or a denial shows
    * the camera-permission toast instead.
    */
   @Override public void onRequestPermissionsResult(int requestCode, @android.support.annotation.NonNull String[] permissions, @android.support.annotation.NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode == REQUEST_CAMERA_PERMISSION) {
         if (grantResults.length > 0 && grantResults[0] == 0) {
            openCamera();
         } else {
            AppUtil.getInstance().showToast(this,
                  getString(R.string.user_permission_camera));
         }
      }
   }

   /**
    * hideBirthdayPopup starts its hide animations whether or not the panel is open. Both services
    * cancel by hashCode(), the same tag used on every request here, and super.onDestroy runs last.
    */
   @Override protected void onDestroy() { // 防止内存的泄漏的操作
      DialogManager.getInstance().dismissLoading();
      hideBirthdayPopup();
      if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
         avatarBitmap.recycle();
      }
      accountService.cancel(hashCode());
      mediaService.cancel(hashCode());
      super.onDestroy();
   }



}
