/*
 * Holds the typed views of the settings layout and its SettingViewModel and SharedViewModel
 * variables, for a subclass that maps the layout and hands every view in through one constructor
 * call. Each view field is final and assigned exactly once there, so the set of views cannot
 * change after construction. The two view-model fields are public, mutable and left null by this
 * class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.brisara.data.SharedViewModel;
import com.brisara.ui.screens.setting.SettingViewModel;

/**
 * Declares no binding logic: no dirty flags, setters or executeBindings. A subclass supplies those
 * and reads these fields.
 */
public abstract class SettingBaseBinding extends ViewDataBinding {

  // views
  public final android.widget.TextView settingsTitleText;
  public final android.widget.ImageView settingsIconImage;
  public final android.view.View settingsDividerOne;
  public final android.view.View settingsDividerTwo;
  public final android.widget.ImageView settingsArrowImage;
  public final android.widget.TextView settingsValueText;
  public final android.widget.TextView settingsSubtitleText;
  public final android.widget.TextView settingsHintText;
  public final android.widget.TextView settingsLabelText;
  public final android.widget.TextView settingsDetailText;
  public final android.view.View settingsRowDivider;
  public final android.widget.ImageView settingsRowIcon;
  public final android.widget.TextView settingsRowTitle;
  public final android.widget.TextView settingsRowValue;
  public final android.widget.TextView settingsRowSummary;
  public final android.view.View settingsRowBackground;
  public final android.view.View settingsSwitchTrack;
  public final android.view.View settingsSwitchThumb;
  public final android.widget.ImageView settingsSwitchIcon;
  public final androidx.constraintlayout.widget.ConstraintLayout settingsContentLayout;
  public final androidx.cardview.widget.CardView settingsProfileCard;
  public final android.widget.ImageView settingsProfileImage;
  public final android.view.View settingsProfileDivider;
  public final android.view.View settingsGoalDivider;
  public final android.view.View settingsGoalBackground;
  public final android.view.View settingsGoalTrack;
  public final android.view.View settingsGoalThumb;
  public final android.view.View settingsUnitDivider;
  public final android.widget.FrameLayout settingsUnitContainer;
  public final android.view.View settingsUnitBackground;
  public final androidx.cardview.widget.CardView settingsUnitCard;
  public final android.widget.TextView settingsUnitText;
  public final androidx.cardview.widget.CardView settingsLanguageCard;
  public final android.widget.TextView settingsLanguageText;
  public final android.widget.TextView settingsThemeText;
  public final android.view.View settingsThemeDivider;
  public final android.widget.ImageView settingsThemeIcon;
  public final androidx.cardview.widget.CardView settingsThemeCard;
  public final android.widget.ImageView settingsBackupIcon;
  public final android.widget.ImageView settingsExportIcon;
  public final android.widget.TextView settingsExportText;
  public final android.view.View settingsExportDivider;
  public final android.widget.TextView settingsImportText;
  public final android.view.View settingsImportDivider;
  public final android.widget.TextView settingsVersionText;
  public final android.widget.TextView settingsBuildText;
  public final android.widget.TextView settingsLegalText;
  public final android.widget.TextView settingsPolicyText;
  public final android.widget.TextView settingsSupportText;
  public final android.widget.FrameLayout settingsLogoutContainer;
  public final android.widget.TextView settingsLogoutText;
  public final android.view.View settingsLogoutDivider;
  public final android.widget.TextView settingsDeleteText;
  public final android.widget.FrameLayout settingsDeleteContainer;
  public final android.widget.FrameLayout settingsSaveContainer;
  public final android.widget.FrameLayout settingsCancelContainer;
  public final android.widget.TextView settingsCancelText;

  // variables
  public SettingViewModel mSettingViewModel;

  /**
   * Like the field above, this is never set here and may be null.
   */
  public SharedViewModel mSharedViewModel;

  /**
   * The constructor takes fifty-six views strictly by position. Many neighbouring parameters share
   * a type, such as consecutive TextViews or Views, so a caller that casts its mapped array in the
   * wrong order still compiles but stores the wrong view in a field. The component, root and
   * observed-slot count go to ViewDataBinding unchanged, and the count must match the slots the
   * subclass registers.
   */
  public SettingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView settingsTitleText, ImageView settingsIconImage, View settingsDividerOne,
      View settingsDividerTwo, ImageView settingsArrowImage, TextView settingsValueText,
      TextView settingsSubtitleText, TextView settingsHintText, TextView settingsLabelText,
      TextView settingsDetailText, View settingsRowDivider, ImageView settingsRowIcon,
      TextView settingsRowTitle, TextView settingsRowValue, TextView settingsRowSummary,
      View settingsRowBackground, View settingsSwitchTrack, View settingsSwitchThumb,
      ImageView settingsSwitchIcon, ConstraintLayout settingsContentLayout,
      CardView settingsProfileCard, ImageView settingsProfileImage, View settingsProfileDivider,
      View settingsGoalDivider, View settingsGoalBackground, View settingsGoalTrack,
      View settingsGoalThumb, View settingsUnitDivider, FrameLayout settingsUnitContainer,
      View settingsUnitBackground, CardView settingsUnitCard, TextView settingsUnitText,
      CardView settingsLanguageCard, TextView settingsLanguageText, TextView settingsThemeText,
      View settingsThemeDivider, ImageView settingsThemeIcon, CardView settingsThemeCard,
      ImageView settingsBackupIcon, ImageView settingsExportIcon, TextView settingsExportText,
      View settingsExportDivider, TextView settingsImportText, View settingsImportDivider,
      TextView settingsVersionText, TextView settingsBuildText, TextView settingsLegalText,
      TextView settingsPolicyText, TextView settingsSupportText, FrameLayout settingsLogoutContainer,
      TextView settingsLogoutText, View settingsLogoutDivider, TextView settingsDeleteText,
      FrameLayout settingsDeleteContainer, FrameLayout settingsSaveContainer,
      FrameLayout settingsCancelContainer, TextView settingsCancelText) {
    // The base constructor runs first, so none of these fields is readable during
    // ViewDataBinding's own construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.settingsTitleText = settingsTitleText;
    this.settingsIconImage = settingsIconImage;
    this.settingsDividerOne = settingsDividerOne;
    this.settingsDividerTwo = settingsDividerTwo;
    this.settingsArrowImage = settingsArrowImage;
    this.settingsValueText = settingsValueText;
    this.settingsSubtitleText = settingsSubtitleText;
    this.settingsHintText = settingsHintText;
    this.settingsLabelText = settingsLabelText;
    this.settingsDetailText = settingsDetailText;
    this.settingsRowDivider = settingsRowDivider;
    this.settingsRowIcon = settingsRowIcon;
    this.settingsRowTitle = settingsRowTitle;
    this.settingsRowValue = settingsRowValue;
    this.settingsRowSummary = settingsRowSummary;
    this.settingsRowBackground = settingsRowBackground;
    this.settingsSwitchTrack = settingsSwitchTrack;
    this.settingsSwitchThumb = settingsSwitchThumb;
    this.settingsSwitchIcon = settingsSwitchIcon;
    this.settingsContentLayout = settingsContentLayout;
    this.settingsProfileCard = settingsProfileCard;
    this.settingsProfileImage = settingsProfileImage;
    this.settingsProfileDivider = settingsProfileDivider;
    this.settingsGoalDivider = settingsGoalDivider;
    this.settingsGoalBackground = settingsGoalBackground;
    this.settingsGoalTrack = settingsGoalTrack;
    this.settingsGoalThumb = settingsGoalThumb;
    this.settingsUnitDivider = settingsUnitDivider;
    this.settingsUnitContainer = settingsUnitContainer;
    this.settingsUnitBackground = settingsUnitBackground;
    this.settingsUnitCard = settingsUnitCard;
    this.settingsUnitText = settingsUnitText;
    this.settingsLanguageCard = settingsLanguageCard;
    this.settingsLanguageText = settingsLanguageText;
    this.settingsThemeText = settingsThemeText;
    this.settingsThemeDivider = settingsThemeDivider;
    this.settingsThemeIcon = settingsThemeIcon;
    this.settingsThemeCard = settingsThemeCard;
    this.settingsBackupIcon = settingsBackupIcon;
    this.settingsExportIcon = settingsExportIcon;
    this.settingsExportText = settingsExportText;
    this.settingsExportDivider = settingsExportDivider;
    this.settingsImportText = settingsImportText;
    this.settingsImportDivider = settingsImportDivider;
    this.settingsVersionText = settingsVersionText;
    this.settingsBuildText = settingsBuildText;
    this.settingsLegalText = settingsLegalText;
    this.settingsPolicyText = settingsPolicyText;
    this.settingsSupportText = settingsSupportText;
    this.settingsLogoutContainer = settingsLogoutContainer;
    this.settingsLogoutText = settingsLogoutText;
    this.settingsLogoutDivider = settingsLogoutDivider;
    this.settingsDeleteText = settingsDeleteText;
    this.settingsDeleteContainer = settingsDeleteContainer;
    this.settingsSaveContainer = settingsSaveContainer;
    this.settingsCancelContainer = settingsCancelContainer;
    // After this last assignment every view field is fixed. Replacing a view requires a new
    // binding instance.
    this.settingsCancelText = settingsCancelText;
  }
}
