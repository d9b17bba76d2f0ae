/*
 * Settings screen that lets the user pick the app's night mode from three radio buttons and shows
 * two preview cards, one styled with a light theme and one with a dark theme. The view model
 * supplies both preview themes and the current mode as flows, collected against the fragment
 * lifecycle. Each emitted mode checks the matching radio button and applies that mode app-wide
 * through AppCompatDelegate. A checked button is mapped back to a night mode and sent to the view
 * model, and back navigation is delegated to the view model too.
 */
package com.synevik.library

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.databinding.SettingsThemeBinding
import javax.inject.Inject

class SettingsFragment : BaseFragment2(R.layout.settings), BackPressHandler {

    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * Created lazily with the injected factory, so it must not be read before onAttach has run the
     * injection.
     */
    private val viewModel: SettingsViewModel by viewModels { factory }
    private val binding by viewBinding(SettingsBinding::bind)

    private fun bindListeners() {
        // One listener serves all three buttons. Only the checked callback is acted on, so a
        // button being unchecked never sends a theme.
        val onRadioChecked = CompoundButton.OnCheckedChangeListener { radioButton, isChecked ->
            if (isChecked) {
                viewModel.setAppTheme(idToThemeState(radioButton.id))
            }
        }
        with(binding) {
            radioButtonSystem.setOnCheckedChangeListener(onRadioChecked)
            radioButtonLightMode.setOnCheckedChangeListener(onRadioChecked)
            radioButtonDarkMode.setOnCheckedChangeListener(onRadioChecked)

            imageButtonBack.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Styles one preview card from a ThemeStyle's resource ids, so the light and dark previews
     * share this code.
     */
    private fun bindThemeData(theme: SettingsThemeBinding, themeStyle: ThemeStyle) {
        with(theme) {
            root.background = getDrawable(themeStyle.background())
            imageViewDrawer.tintImageViewDrawable(themeStyle.color())
            imageViewMoonIcon.setImageDrawable(getDrawable(themeStyle.appIcon()))
            textViewTitle.setTextColor(getColor(themeStyle.color()))

            imageFocusOnLocation.background = getDrawable(themeStyle.cardSetting())
            imageCreateProblem.background = getDrawable(themeStyle.cardSetting())
            imageFocusOnLocation.tintImageViewDrawable(themeStyle.cardSettingIllustration())
            imageCreateProblem.tintImageViewDrawable(themeStyle.cardSettingIllustration())

            tintBackgroundByResId(viewStatus, themeStyle.tripCardColor())
            cardViewTripBackground.background = getDrawable(themeStyle.tripCardBackground())

            // The sample trip texts are fixed strings; only their colours depend on the theme.
            textViewFakeJobName.setText(R.string.settings_fake_trip_name)
            textViewFakeJobDate.setText(R.string.settings_fake_load_time)
            textViewFakeJobDescription.setText(R.string.settings_fake_load_description)

            textViewFakeJobName.setTextColor(getColor(themeStyle.tripCardTitleColor()))
            textViewFakeJobDate.setTextColor(getColor(themeStyle.tripCardContentColor()))
            textViewFakeJobDescription.setTextColor(getColor(themeStyle.tripCardSubtitleColor()))

            tintBackgroundByResId(button, themeStyle.buttonBackground())
            button.setTextColor(getColor(themeStyle.buttonTextColor()))
        }
    }

    private fun setUiThemeState(theme: Int) {
        with(binding) {
            // For the three known modes exactly one button ends up checked; any other value leaves
            // all three unchecked. Once bindListeners has run, checking a button here also fires
            // onRadioChecked.
            radioButtonSystem.isChecked = theme == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            radioButtonLightMode.isChecked = theme == AppCompatDelegate.MODE_NIGHT_NO
            radioButtonDarkMode.isChecked = theme == AppCompatDelegate.MODE_NIGHT_YES
        }
        // Sets the night mode for the whole app, not just this screen; AppCompat may recreate
        // started activities to apply it.
        AppCompatDelegate.setDefaultNightMode(theme)
    }

    // Maps a radio button id to an AppCompatDelegate night mode.
    private fun idToThemeState(id: Int): Int {
        // Ids are matched against this binding's buttons; for example, the dark button's id yields
        // MODE_NIGHT_YES.
        return when (id) {
            binding.radioButtonSystem.id -> {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
            binding.radioButtonLightMode.id -> {
                AppCompatDelegate.MODE_NIGHT_NO
            }
            binding.radioButtonDarkMode.id -> {
                AppCompatDelegate.MODE_NIGHT_YES
            }
            else -> {
                // Reached only if onRadioChecked fires for a view other than these three; error
                // throws IllegalStateException.
                error("Only 3 radiobutton allowed\u201c")
            }
        }
    }

    override fun onBackPressed(): Boolean {
        viewModel.navigateBack()
        return false
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so factory is assigned before any later lifecycle
        // step reads viewModel.
        context.appContainer.injectSettingsFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each preview is re-rendered whenever its flow emits. Collection is tied to the fragment
        // lifecycle, not to the view lifecycle.
        viewModel.getLightTheme().collectFlowData({ theme ->
            bindThemeData(binding.includedDay, theme)
        }, lifecycle)

        viewModel.getDarkTheme().collectFlowData({ theme ->
            bindThemeData(binding.includedNight, theme)
        }, lifecycle)

        // Each emitted mode both updates the radio buttons and applies the night mode.
        viewModel.getThemeState().collectFlowData(::setUiThemeState, lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only once the view exists, after onCreate has already started the
        // flows above.
        bindListeners()
    }
}
