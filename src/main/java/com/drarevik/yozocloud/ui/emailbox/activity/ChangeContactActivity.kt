/*
 * Lets the user edit a sender or recipient list shown in a four-column grid. The first cell is an
 * empty placeholder Contact that opens AddContactActivity. Tapping any other cell records its
 * position and opens a side popup whose single remove option deletes that contact and reloads the
 * adapter. Contacts posted as an UPDATE_CHANGE_CONTACT_ACTIVITY MessageEvent on the EventBus are
 * merged in by id. Finishing drops the placeholder and returns the rest as a Serializable extra
 * with RESULT_OK.
 */
package com.drarevik.yozocloud.ui.emailbox.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import cn.draberex.BaseActivity
import cn.renvotor.MessageEvent
import cn.beldelix.YZStringUtil
import com.drarevik.yozocloud.R
import com.drarevik.yozocloud.databinding.ActivityChangecontactBinding
import com.drarevik.yozocloud.model.calendar.StrSelectBean
import com.drarevik.yozocloud.model.user.Contact
import com.drarevik.yozocloud.ui.emailbox.adapter.ChangeContactAdapter
import com.drarevik.yozocloud.widget.RightPopupWindow
import java.io.Serializable
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/*
 * 投件人&收件人编辑
 * */
class ChangeContactActivity : BaseActivity<ActivityChangecontactBinding>() {
    private var adapter: ChangeContactAdapter? = null
    /**
     * Index 0 always holds the placeholder, so adapter position n maps directly to contacts[n].
     */
    private var contacts: MutableList<Contact> = ArrayList()
    /**
     * True means senders and false means recipients; it picks the title texts and is passed to the
     * adapter.
     */
    private var casting = false //投件人还是收件人
    /**
     * Position of the last tapped real contact, read later by the popup's remove callback.
     */
    private var selectIndex = 0
    private var rightPopupWindow: RightPopupWindow? = null
    private val beans = ArrayList<StrSelectBean>()

    override fun getViewBinding(savedInstanceState: Bundle?): ActivityChangecontactBinding {
        return ActivityChangecontactBinding.inflate(layoutInflater)
    }

    override fun initData() {
        EventBus.getDefault().register(this)
        // The placeholder is added before the intent's contacts so that it stays at position 0,
        // the add cell.
        contacts.add(Contact())
        if (intent != null) {
            contacts.addAll(intent.getSerializableExtra("contacts") as List<Contact>)
            casting = intent.getBooleanExtra("casting", false)
        }
        mBinding!!.contactRecycleview.layoutManager = GridLayoutManager(this, 4)
        adapter = ChangeContactAdapter(casting)
        adapter!!.addData(contacts)
        mBinding!!.contactRecycleview.adapter = adapter
        initPopupWindow()
        if (casting) {
            mBinding!!.changcontactTitleText.text = "投件人"
        } else {
            mBinding!!.changcontactTitleText.text = "收件人"
        }
    }

    override fun initEvent() {
        adapter!!.setOnItemClickListener { _, view, position ->
            if (position == 0) {
                val intent = Intent(this, AddContactActivity::class.java)
                startActivity(intent)
            } else {
                selectIndex = position
                // Clears any earlier selection mark so the popup opens with nothing selected.
                for (bean in beans) {
                    bean.select = false
                }
                rightPopupWindow!!.show(view)
            }
        }

        mBinding!!.rightFinishLayout.setOnClickListener {
            // Drops the placeholder so only real contacts reach the caller; a grid of placeholder
            // plus three contacts returns three.
            contacts.removeAt(0)
            val intent = Intent()
            // The cast succeeds because contacts is created as an ArrayList.
            intent.putExtra("contacts", contacts as Serializable)
            setResult(RESULT_OK, intent)
            finish()
        }

        mBinding!!.backLayout.setOnClickListener { finish() }
    }

    /**
     * 投递人or收件人弹窗
     */
    private fun initPopupWindow() {
        // Cleared first so a repeated call does not add a second remove option.
        beans.clear()
        val removeItem = StrSelectBean()
        removeItem.beanid = -2
        removeItem.name = getString(R.string.A0573)
        removeItem.select = false
        beans.add(removeItem)
        var title = "移除投件人"
        if (!casting) {
            title = "移除收件人"
        }
        // The chosen bean is ignored because remove is the only option. The callback deletes
        // contacts[selectIndex], which is never 0, so the placeholder survives.
        rightPopupWindow = RightPopupWindow(this, title, beans) { _ ->
            contacts.removeAt(selectIndex)
            this.adapter!!.data.clear()
            this.adapter!!.addData(contacts)
            this.adapter!!.notifyDataSetChanged()
            rightPopupWindow!!.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    //粘性事件，配合postSticky使用
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent?) {
        // For each incoming contact, it is skipped if its id already appears in contacts or is not
        // positive. For example, with existing ids 5 and 7, incoming ids 7, 9 and 0 append only 9.
        if (event == null) return
        // A message that is blank after trimming is ignored.
        val message = event.message.trim { it <= ' ' }
        if (YZStringUtil.isEmpty(message)) {
            return
        }
        if (event.message == "UPDATE_CHANGE_CONTACT_ACTIVITY") {
            val adds: MutableList<Contact> = ArrayList()
            // Assumes detail3 carries an ArrayList<Contact> for this message.
            val contactList = event.detail3 as ArrayList<Contact>
            for (contact in contactList) {
                var addContact = true
                for (con in contacts) {
                    if (contact.id == con.id) {
                        addContact = false
                    }
                }
                if (addContact && contact.id > 0) {
                    adds.add(contact)
                }
            }
            contacts.addAll(adds)
            adapter!!.data.clear()
            adapter!!.addData(contacts)
            adapter!!.notifyDataSetChanged()
        }
    }
}
