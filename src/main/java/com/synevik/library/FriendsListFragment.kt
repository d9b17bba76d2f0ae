/*
 * Shows the device's contacts that have phone numbers as a selectable list, passes the selected
 * entries to the view model to send invites, and opens an SMS app for each SMS event the view
 * model emits. onAttach injects the factory, and the view model is then built from the ACTION
 * argument. onViewCreated registers the permission launcher and wires the buttons, then either
 * asks for READ_CONTACTS or loads the contacts. getContactList reads name rows and phone rows on
 * the IO dispatcher, joins them by raw contact id and feeds the adapter. View-model messages are
 * shown as toasts.
 */
package com.synevik.library

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.provider.Telephony
import android.view.View
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.obrerex.tonadriver.R
import com.obrerex.tonadriver.data.UiText
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class FriendsListFragment :
    BaseFragment2(R.layout.contact_list),
    BackPressHandler {
    @Inject
    lateinit var factory: ContactsComponent.Factory

    companion object {
        /**
         * The action is stored under "ACTION", the same key actionForLog reads.
         */
        fun newInstance(action: ContactAction) =
            FriendsListFragment().apply {
                arguments = bundleOf("ACTION" to action)
            }
    }

    private val binding by viewBinding(ContactListBinding::bind)
    private val actionForLog by ArgumentDelegate<ContactAction>("ACTION")
    /**
     * Created lazily on first access, which needs the factory injected in onAttach; onCreate is
     * the first to touch it.
     */
    private val viewModel: ContactsViewModel by viewModels {
        factory.create(actionForLog)
    }
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { ContactAdapter() }
    /**
     * Null until onViewCreated assigns it, so callers use a safe call.
     */
    private var permissionLauncher: PermissionLauncher? = null

    /**
     * getColumnIndexOrThrow throws if the column is not in the query's projection.
     */
    private fun Cursor.readLong(column: String): Long {
        return getLong(getColumnIndexOrThrow(column))
    }

    private fun Cursor.readString(column: String): String? {
        return getString(getColumnIndexOrThrow(column))
    }

    /**
     * Returns one entry per phone number rather than per contact; raw contacts without a matched
     * number are dropped, and every entry starts unselected.
     */
    private suspend fun getContactList(resolver: ContentResolver): List<ContactData> {
        return withContext(Dispatchers.IO) {
            val rawContacts = ArrayList<RawContact>()
            // Only structured-name rows are read, ordered case-insensitively by given name; the
            // final list keeps this order because entries are built from rawContacts in sequence.
            val namesCursor = resolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(ContactsContract.Data.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME_PRIMARY),
                "${ContactsContract.Data.MIMETYPE} = ? ",
                arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE),
                "${ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME} COLLATE NOCASE",
            )
            namesCursor?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        // A missing primary display name becomes an empty string, so the row is
                        // still kept.
                        rawContacts.add(
                            RawContact(
                                cursor.readLong(ContactsContract.Data.RAW_CONTACT_ID),
                                cursor.readString(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME_PRIMARY) ?: "",
                                mutableListOf(),
                            ),
                        )
                    } while (cursor.moveToNext())
                }
            }

            // Reads every phone row with no filter; a number whose raw contact id has no name row
            // finds no match and is discarded.
            val phonesCursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER),
                null,
                null,
                null,
            )
            phonesCursor?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val rawContactId = cursor.readLong(ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID)
                        val phone = cursor.readString(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        if (phone != null) {
                            // A linear search per phone row, so the cost grows with names times
                            // numbers.
                            rawContacts.find {
                                it.id == rawContactId
                            }?.phones?.add(
                                normalizePhone(phone, true),
                            )
                        }
                    } while (cursor.moveToNext())
                }
            }

            val contacts = ArrayList<ContactData>()
            rawContacts.filter { it.phones.isNotEmpty() }.forEach { rawContact ->
                val contactName = rawContact.name
                contacts.add(
                    ContactData(
                        contactName,
                        rawContact.phones.first(),
                        false,
                    ),
                )
                // For example, a second number "+15559876543" (as normalized) gives take(6)
                // "+15559", then drop(3) "559", so the label is "Ann (559)".
                val phoneCount = rawContact.phones.size
                if (phoneCount > 1) {
                    // Further numbers of the same contact are labelled with characters 3..5 of the number
                    (1 until phoneCount)
                        .forEach {
                            val phone = rawContact.phones[it]
                            // A normalized number shorter than six characters gives a shorter
                            // label.
                            val phoneLabel = phone.take(6).drop(3)
                            contacts.add(
                                ContactData(
                                    "$contactName ($phoneLabel)",
                                    phone,
                                    false,
                                ),
                            )
                        }
                }
            }
            contacts
        }
    }

    private fun setupPermissionLauncher() {
        // A grant loads the list; only a permanent denial opens settings, and any other denial
        // does nothing.
        permissionLauncher = PermissionLauncher(
            requireActivity().activityResultRegistry,
            viewLifecycleOwner,
        ) { granted ->
            if (granted) setAdapter()
            else if (isPermissionPermanentlyDenied(Manifest.permission.READ_CONTACTS)) {
                // Open the app's system settings so the permission can be granted there
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", context?.packageName, null)
                    addCategory(Intent.CATEGORY_DEFAULT)
                    // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen off the back
                    // stack and out of recents.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    startActivity(this)
                }
            }
        }
    }

    private fun setupListeners() {
        binding.recyclerView.adapter = adapter
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.sendButton.setOnClickListener {
            // Without the permission, the button asks for it again instead of sending; otherwise
            // only the entries with isSelected set are passed on.
            if (!isPermissionGranted(Manifest.permission.READ_CONTACTS)) permissionLauncher?.launch()
            else viewModel.sendInvites(adapter.currentList.filter { it.isSelected })
        }
    }

    /**
     * The coroutine waits until the lifecycle is at least STARTED; each call rebuilds the list, so
     * earlier selections are replaced by unselected entries.
     */
    private fun setAdapter(): Job =
        lifecycleScope.launchWhenStarted {
            adapter.submitList(getContactList(requireActivity().contentResolver))
        }

    private fun sendSmsToSelectedContacts(selected: SelectedUsersData) {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW).apply {
                    // The sms: URI carries the recipient, and the "sms_body" extra carries the
                    // text resolved from the UiText.
                    data = "sms:${selected.phone}".toUri()
                    putExtra("sms_body", selected.message.asString(requireContext()))
                    // Pins the intent to the default SMS app when there is one; if there is none,
                    // the intent stays open to any handler.
                    Telephony.Sms.getDefaultSmsPackage(requireContext())?.let { setPackage(it) }
                }
            startActivity(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
            viewModel.logError(Exception("Send SMS to friends failed.\n${exception.message}"))
        }
    }

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach, so the factory is set before anything can
        // create the view model.
        context.appContainer.injectContactListFragment(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both collectors are tied to the fragment's lifecycle, not the view's, so they are
        // registered once per fragment instance.
        viewModel.smsEvents().collectFlowData(
            this::sendSmsToSelectedContacts,
            lifecycle,
        )
        viewModel.messages().collectFlowData(
            { uiText: UiText -> showToast(uiText.asString(requireContext())) },
            lifecycle,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupPermissionLauncher()
        setupListeners()
        // This is the first load; if the permission is missing, loading waits for the launcher
        // callback.
        if (!isPermissionGranted(Manifest.permission.READ_CONTACTS)) permissionLauncher?.launch()
        else setAdapter()
    }

    override fun onBackPressed(): Boolean {
        // Back handling is passed to the view model; the returned false goes to the
        // BackPressHandler caller.
        viewModel.onBackClicked()
        return false
    }

    /**
     * The number's digits, with a leading "+" when withPlus is set.
     */
    private fun normalizePhone(phone: String, withPlus: Boolean): String {
        // For example, "+1 (555) 123-4567" gives "15551234567" and then "+15551234567"; a number
        // with no digits gives "+" alone.
        val digits = phone.filter { it.isDigit() }
        return if (withPlus) "+$digits" else digits
    }
}
